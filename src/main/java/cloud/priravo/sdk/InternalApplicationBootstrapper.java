package cloud.priravo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.scanner.BeaconActionHistoryPublisher;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.sdk.wifi.WifiSpot;

import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Starts the proximity part inside the application process: the Wi-Fi spot watch, with the spots
 * and timings of the settings. Its dependencies come from the component of the current
 * ProxiCloudSdk, so one must exist first.
 */
public class InternalApplicationBootstrapper {

    /**
     * Settings preference holding the advertising identifier the app passed in.
     */
    public static final String KEY_ADVERTISING_IDENTIFIER = "advertisingIdentifier";

    @Inject
    SettingsManager settingsManager;

    @Inject
    BeaconActionHistoryPublisher beaconActionHistoryPublisher;

    @Inject
    Context context;

    @Inject
    FileManager fileManager;

    @Inject
    PermissionChecker permissionChecker;

    @Inject
    LocationHelper locationHelper;

    @Inject
    SharedPreferences preferences;

    /**
     * Null here: geofencing needs Google Play services location.
     */
    @Inject
    GeofenceManager geofenceManager;

    @Inject
    WiFiLocationManager wiFiLocationManager;

    @Inject
    Gson gson;

    public InternalApplicationBootstrapper() {
        ProxiCloudSdk.getComponent().inject(this);
    }

    public void addWifiListener(WifiSpot listener) {
        wiFiLocationManager.addListener(listener);
    }

    /**
     * Watches the settings' spots; the first scan runs at once. With no spots set, the scan loop
     * runs but scans nothing.
     */
    public void startWifiScanning() {
        wiFiLocationManager.setWifis(settingsManager.getWifiSpots());
        wiFiLocationManager.scheduleScan(settingsManager.getWifiScanInterval(),
                settingsManager.getWifiExitTime(), settingsManager.getWifiBatteryLevel());
    }

    public void stopWifiScanning() {
        wiFiLocationManager.unscheduleScan();
    }

    public void setAdvertisingIdentifier(String advertisingIdentifier) {
        preferences.edit().putString(KEY_ADVERTISING_IDENTIFIER, advertisingIdentifier).apply();
    }
}
