package net.galravia.sdk.proxicloud;

import android.support.annotation.NonNull;

/**
 * Implemented by the app to receive proximity events.
 *
 * @see net.galravia.sdk.GalraviaSDK#init(android.app.Application, net.galravia.sdk.GalraviaSDK.Environment, String, ProxiCloudEventListener)
 */
public interface ProxiCloudEventListener {

    /**
     * A watched Wi-Fi spot came into range (entered true), or has not been seen for the exit time
     * of the settings (entered false). Called on the main thread.
     *
     * @param ssid the spot's SSID.
     */
    void onWifiSpotDetected(@NonNull String ssid, boolean entered);
}
