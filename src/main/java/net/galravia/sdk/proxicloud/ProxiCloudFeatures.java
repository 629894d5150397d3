package net.galravia.sdk.proxicloud;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.di.Component;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.wifi.WifiSpot;

import net.galravia.sdk.GalraviaSDK;

/**
 * Starts the proximity part (cloud.priravo) and passes its events to the app's
 * {@link ProxiCloudEventListener}.
 */
public enum ProxiCloudFeatures {
    /**
     * The Singleton ProxiCloudFeatures instance.
     */
    MANAGER;

    private InternalApplicationBootstrapper mBootstrapper;

    /**
     * Builds the proximity component and starts watching the Wi-Fi spots of its settings. Calling
     * it again stops the earlier watch and starts anew with a new component.
     *
     * @param application             the application instance.
     * @param proxiCloudEventListener receives the proximity events, or null to receive none.
     */
    public synchronized void init(@NonNull Application application, @Nullable final ProxiCloudEventListener proxiCloudEventListener) {
        if (mBootstrapper != null) {
            mBootstrapper.stopWifiScanning();
        }
        Component component = Component.Initializer.init(application);
        // The SDK object keeps the component, from which the bootstrapper is injected.
        new ProxiCloudSdk(component);
        mBootstrapper = new InternalApplicationBootstrapper();
        if (proxiCloudEventListener != null) {
            mBootstrapper.addWifiListener(new WifiSpot() {
                @Override
                public void onWiFiDetected(String ssid, boolean detected) {
                    proxiCloudEventListener.onWifiSpotDetected(ssid, detected);
                }

                @Override
                public void onWiFiScan(List<ScanResult> scanResults) {
                }
            });
        }
        mBootstrapper.startWifiScanning();
    }

    /**
     * Hands the advertising identifier to the proximity part, which keeps it in its settings.
     *
     * @throws GalraviaSDK.NotInitializedException if {@link #init} has not run.
     */
    public synchronized void setAdvertisingIdentifier(@NonNull String advertisingIdentifier) throws GalraviaSDK.NotInitializedException {
        if (mBootstrapper == null) {
            throw new GalraviaSDK.NotInitializedException();
        }
        mBootstrapper.setAdvertisingIdentifier(advertisingIdentifier);
    }
}
