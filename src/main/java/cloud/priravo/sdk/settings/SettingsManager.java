package cloud.priravo.sdk.settings;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import java.util.Collections;
import java.util.HashSet;

/**
 * The proximity part's settings, kept in the settings preferences. The backend would deliver them
 * through the transport; FallbackApiTransport delivers none, so the stored values apply, and the
 * defaults where nothing is stored.
 */
public class SettingsManager {

    /**
     * String set: the SSIDs of the Wi-Fi spots to watch. Nothing is watched while it is empty.
     */
    public static final String KEY_WIFI_SPOTS = "wifi.spots";
    /** Long, ms between Wi-Fi scans (WiFiLocationManager raises it to at least 30 s). */
    public static final String KEY_WIFI_SCAN_INTERVAL = "wifi.scanInterval";
    /** Long, ms since a spot was last seen before it is reported left. */
    public static final String KEY_WIFI_EXIT_TIME = "wifi.exitTime";
    /** Float, battery percent below which no scan runs. */
    public static final String KEY_WIFI_BATTERY_LEVEL = "wifi.batteryLevel";

    // The same defaults WiFiLocationManager starts with.
    private static final long DEFAULT_WIFI_SCAN_INTERVAL = 10000;
    private static final long DEFAULT_WIFI_EXIT_TIME = 1000000;
    private static final float DEFAULT_WIFI_BATTERY_LEVEL = 15;

    private final Transport transport;
    private final SharedPreferences preferences;

    public SettingsManager(Transport transport, SharedPreferences preferences) {
        this.transport = transport;
        this.preferences = preferences;
    }

    /**
     * @return a new set, so the caller may change it without touching the stored one.
     */
    public HashSet<String> getWifiSpots() {
        return new HashSet<>(preferences.getStringSet(KEY_WIFI_SPOTS, Collections.<String>emptySet()));
    }

    public long getWifiScanInterval() {
        return preferences.getLong(KEY_WIFI_SCAN_INTERVAL, DEFAULT_WIFI_SCAN_INTERVAL);
    }

    public long getWifiExitTime() {
        return preferences.getLong(KEY_WIFI_EXIT_TIME, DEFAULT_WIFI_EXIT_TIME);
    }

    public float getWifiBatteryLevel() {
        return preferences.getFloat(KEY_WIFI_BATTERY_LEVEL, DEFAULT_WIFI_BATTERY_LEVEL);
    }
}
