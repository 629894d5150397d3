package net.galravia.sdk.recognition;

import android.support.annotation.NonNull;

/**
 * Receives offers recognition events.
 *
 * @see net.galravia.sdk.GalraviaRecognition#setOffersEventsCallback(DMCallback)
 */
public interface DMCallback {
    void onEvent(@NonNull DMEvent event);
}
