package cloud.priravo.sdk.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Listener of WiFiLocationManager.
 */
public interface WifiSpot {

    /**
     * A watched spot came into range (detected true), or has not been seen for the exit time
     * (detected false).
     */
    void onWiFiDetected(String ssid, boolean detected);

    /**
     * Every result of a completed scan, watched or not.
     */
    void onWiFiScan(List<ScanResult> scanResults);
}
