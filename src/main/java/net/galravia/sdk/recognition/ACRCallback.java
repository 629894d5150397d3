package net.galravia.sdk.recognition;

import android.support.annotation.NonNull;

/**
 * Receives music recognition events.
 *
 * @see net.galravia.sdk.GalraviaRecognition#setMusicEventsCallback(ACRCallback)
 */
public interface ACRCallback {
    void onEvent(@NonNull ACREvent event);
}
