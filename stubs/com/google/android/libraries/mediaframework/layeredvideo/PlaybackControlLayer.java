// Stand-in for the IMA media framework (a video player not runnable on this host): the control layer's fullscreen callback.
package com.google.android.libraries.mediaframework.layeredvideo;

public class PlaybackControlLayer {

    private PlaybackControlLayer() {
    }

    public interface FullscreenCallback {
        void onGoToFullscreen();

        void onReturnFromFullscreen();
    }
}
