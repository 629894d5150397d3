package ua.calmenia.api.model_wrapper;

import com.google.android.libraries.mediaframework.exoplayerextensions.Video;

/**
 * One video for the IMA player: its title, the video itself and the ad tag played before it.
 */
public class VideoListItem {

    public final String title;
    public final Video video;
    public final String adUrl;

    public VideoListItem(String title, Video video, String adUrl) {
        this.title = title;
        this.video = video;
        this.adUrl = adUrl;
    }
}
