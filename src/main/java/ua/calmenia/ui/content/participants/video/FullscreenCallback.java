/*
 * Lets a page tell its host that it enters or leaves fullscreen.
 */
package ua.calmenia.ui.content.participants.video;

public interface FullscreenCallback {
    void onGoToFullscreen();
    void onReturnFromFullscreen();
}
