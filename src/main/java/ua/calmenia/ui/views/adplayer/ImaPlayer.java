package ua.calmenia.ui.views.adplayer;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.libraries.mediaframework.exoplayerextensions.Video;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;

/**
 * One video player placed in a container: the content player with its title and playback
 * controls. The ad tag URL names the program's pre-roll; this build carries no IMA ads SDK, so no
 * ad is requested and the content plays directly.
 */
public class ImaPlayer {

    /**
     * The player of the video itself. Callers hook its play callback and compare players by it.
     */
    public final SimpleVideoPlayer contentPlayer;

    public ImaPlayer(Activity activity, FrameLayout container, Video video, String videoTitle, String adTagUrl) {
        // Not autoplaying: callers start playback with play() once the callbacks are set.
        contentPlayer = new SimpleVideoPlayer(activity, container, video, videoTitle, false);
    }

    public void play() {
        contentPlayer.play();
    }

    public void pause() {
        contentPlayer.pause();
    }

    /**
     * Frees the player; call once, when the screen that holds it goes away.
     */
    public void release() {
        contentPlayer.release();
    }

    public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
        contentPlayer.setFullscreenCallback(fullscreenCallback);
    }
}
