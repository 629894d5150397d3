// Stand-in for the IMA media framework's player (no video decoding on this host): keeps play/pause state at position 0 and calls the play callback when playback starts, after play() has returned, as a player that prepares first does.
package com.google.android.libraries.mediaframework.layeredvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.libraries.mediaframework.exoplayerextensions.Video;

public class SimpleVideoPlayer {

    /** Called each time playback is started. */
    public interface PlayCallback {
        void onPlay();
    }

    private final Video video;
    private final String videoTitle;
    private PlaybackControlLayer.FullscreenCallback fullscreenCallback;
    private PlayCallback playCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    public SimpleVideoPlayer(Activity activity, FrameLayout container, Video video, String videoTitle,
                             boolean autoplay) {
        this.video = video;
        this.videoTitle = videoTitle;
        if (autoplay) {
            play();
        }
    }

    public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
        this.fullscreenCallback = fullscreenCallback;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void play() {
        playing = true;
        handler.post(() -> {
            if (playing && playCallback != null) {
                playCallback.onPlay();
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    /** Nothing is decoded on this host, so playback never leaves the start. */
    public int getCurrentPosition() {
        return 0;
    }
}
