// Stand-in for the IMA media framework (a video player not runnable on this host): a video to play.
package com.google.android.libraries.mediaframework.exoplayerextensions;

public class Video {

    public enum VideoType {
        MP4
    }

    private final String url;
    private final VideoType videoType;
    private final String contentId;

    public Video(String url, VideoType videoType, String contentId) {
        this.url = url;
        this.videoType = videoType;
        this.contentId = contentId;
    }

    public String getUrl() {
        return url;
    }
}
