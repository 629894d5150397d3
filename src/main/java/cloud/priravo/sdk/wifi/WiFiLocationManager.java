/*
 * Watches a set of Wi‑Fi SSIDs and reports enter and exit events to registered WifiSpot listeners.
 * onCreate must run first, because it supplies the application context and WifiManager that
 * everything else uses. scheduleScan starts a callback on the main looper that reposts itself and
 * calls scan() every interval. scan() requests a system scan and registers a receiver for
 * scan-result broadcasts, which leads to onWiFiScanCompleted. That method records a timestamp for
 * each watched SSID it sees and reports first sightings as enters. scanForExit reports an exit
 * once an SSID has gone unseen for longer than the exit time.
 */
package cloud.priravo.sdk.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.utils.BatteryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Permissions: ACCESS_WIFI_STATE and  CHANGE_WIFI_STATE in manifest
 */
public class WiFiLocationManager {

    /**
     * Scan interval in milliseconds. scheduleScan raises any value below 30000 to 30000.
     */
    private long _waitTimeInMls = 10000;
    /**
     * Milliseconds of elapsedRealtime an SSID may go unseen before scanForExit reports that it has
     * left.
     */
    private long _exitTime = 1000000;
    /**
     * scan() skips the system scan while the reported battery level is below this value.
     */
    private float _batteryLevel = 15;
    private Context _appContext;
    private Handler _handler = new Handler(Looper.getMainLooper());
    private WifiManager _wifiManager;
    private WifiStateReceiver _receiver = new WifiStateReceiver();

    /**
     * The watched SSIDs. setWifis stores the caller's set itself, so clear() empties that same
     * set.
     */
    private HashSet<String> _wifiSpots = new HashSet<String>(128);
    /**
     * Maps each SSID to the elapsedRealtime of its last sighting. A present key means "inside",
     * and its age decides when the exit fires.
     */
    private HashMap<String, Long> _wifiSpotsOnEnter = new HashMap<String, Long>(128);

    private ArrayList<WifiSpot> _listeners = new ArrayList<WifiSpot>();

    private Runnable _scanCallback = new Runnable() {
        @Override
        public void run() {
            // Posts the next run before scanning, so the cycle continues even when scan() returns
            // false.
            _handler.postDelayed(this, _waitTimeInMls);
            scan();
        }
    };

    public void onCreate(Context context) {
        _appContext = context.getApplicationContext();
        _wifiManager = (WifiManager) _appContext.getSystemService(Context.WIFI_SERVICE);
    }

    public void setWifis(HashSet<String> wifis) {
        _wifiSpots = wifis;
    }

    public void clear() {
        _wifiSpots.clear();
    }

    /**
     * Example: scheduleScan(5000, 60000, 20) scans every 30000 ms, reports an exit after 60000 ms
     * unseen, and skips scans below level 20. scheduleScan(45000, …) keeps 45000. Without
     * ACCESS_WIFI_STATE, nothing is posted.
     */
    public void scheduleScan(long waitTimeInMls, long exitTimeMills, float batteryLevel) {
        _exitTime = exitTimeMills;
        _batteryLevel = batteryLevel;

        //Scan interval is at least 30 seconds
        waitTimeInMls = waitTimeInMls < 10000 * 3 ? 10000 * 3 : waitTimeInMls;
        _waitTimeInMls = waitTimeInMls;

        // Clears any pending callback first, so rescheduling never leaves two posting loops
        // running.
        unscheduleScan();
        Logger.log.debug("WiFi - scheduleScan:" + waitTimeInMls + " exit:" + exitTimeMills);
        PermissionChecker permissionChecker = new PermissionChecker(_appContext);
        if (permissionChecker.checkForPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            // Running the callback directly scans now and posts the next scan one interval later.
            _scanCallback.run();
        } else {
            Logger.log.debug("WiFi - schedule canceled - missing permission ACCESS_WIFI_STATE");
        }
    }

    public void unscheduleScan() {
        Logger.log.debug("WiFi - unscheduleScan");
        _handler.removeCallbacks(_scanCallback);
        onStopScan();
    }

    /**
     * Returns true only when WifiManager accepted the scan request.
     */
    public boolean scan() {
        Logger.log.debug("WiFi - scan");
        // Exit checks run on every tick, even when low battery or an empty set stops the scan.
        scanForExit();
        try {
            if (BatteryUtils.getBatteryStatus(_appContext).getLevel() < _batteryLevel) {
                Logger.log.debug("WiFi - sorry not scanning. Bettery to low!");
                return false;
            }
        } catch (BatteryUtils.BatteryStatusException e) {
            //IGNORE
        }

        // With nothing to watch, returns before registering the receiver.
        if (_wifiSpots.isEmpty()) {
            Logger.log.debug("WiFi - Nothing to scan");
            return false;
        }
        PermissionChecker permissionChecker = new PermissionChecker(_appContext);
        boolean result = false;
        if (permissionChecker.checkForPermission(Manifest.permission.CHANGE_WIFI_STATE)) {
            if (!(result = _wifiManager.startScan())) {
                Logger.log.logError("WiFi scan not available");
            }
        } else {
            Logger.log.logError("WiFi - No android.permission.CHANGE_WIFI_STATE permission");
        }

        // Registers the receiver even when startScan failed or the permission is missing.
        // Scan-result broadcasts from other scans are still processed.
        if (!_receiver.isRegistred) {
            _receiver.isRegistred = true;
            _appContext.registerReceiver(_receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }

        return result;
    }

    /**
     * Keeps only results whose SSID is watched, returned in a new list. A null input gives an
     * empty list.
     */
    public List<ScanResult> filter(List<ScanResult> wifis) {
        List<ScanResult> filteredWifis;
        if (null == wifis) {
            filteredWifis = new ArrayList<ScanResult>();
        } else {
            filteredWifis = new ArrayList<>();
            for (ScanResult scanResult : wifis) {
                if (_wifiSpots.contains(scanResult.SSID)) {
                    filteredWifis.add(scanResult);
                }
            }
        }
        return filteredWifis;
    }

    public void onStopScan() {
        scanForExit();
        // The flag prevents a second unregisterReceiver call, which Android rejects with an
        // IllegalArgumentException.
        if (_receiver.isRegistred) {
            _receiver.isRegistred = false;
            _appContext.unregisterReceiver(_receiver);
        }
    }

    public void onWiFiScanCompleted() {
        Logger.log.debug("WiFi - WiFi scanned!");
        final List<ScanResult> wifis;
        try {
            wifis = _wifiManager.getScanResults();
        } catch (SecurityException e) {
            Logger.log.logError("WiFi scan error", e.getCause());
            onStopScan();
            return;
        } catch (Exception e) {
            Logger.log.logError("WiFi scan error", e.getCause());
            e.printStackTrace();
            return;
        }

        // With no listeners, no timestamps are updated and no enter state is recorded.
        if (_listeners.isEmpty()) {
            Logger.log.debug("WiFi - No one is listening!");
            return;
        }

        HashSet<String> ssids;
        if (null != wifis) {
            // Listeners get the raw, unfiltered results before enter detection.
            for (WifiSpot listener : _listeners) {
                listener.onWiFiScan(wifis);
            }
            ssids = new HashSet<>(wifis.size() + 2);
            for (ScanResult wifi : wifis) {
                ssids.add(wifi.SSID);
            }
        } else {
            ssids = new HashSet<>(1);
        }

        // One timestamp serves every sighting in this round.
        long time = SystemClock.elapsedRealtime();

        //Just for sure add wifi in range
        WifiInfo info = _wifiManager.getConnectionInfo();
        if (null != info) {
            String ssid = info.getSSID();
            // getSSID can return the name wrapped in double quotes. For example, "\"Office\""
            // becomes Office, which then matches the watched set.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            ssids.add(ssid);
            Logger.log.debug("WiFi - Connected to - " + ssid);
        }

        for (String ssid : ssids) {
            if (_wifiSpots.contains(ssid)) {
                if (!_wifiSpotsOnEnter.containsKey(ssid)) {
                    Logger.log.debug("WiFi - Spotted - " + ssid + " - onEnter");
                    for (WifiSpot listener : _listeners) {
                        listener.onWiFiDetected(ssid, true);
                    }
                } else {
                    Logger.log.debug("WiFi - Already onEnter - " + ssid);
                }
                // Every sighting refreshes the timestamp, which pushes the exit further back.
                _wifiSpotsOnEnter.put(ssid, time);
            }
        }
        // Runs after the refresh, so only SSIDs missing from this round can expire.
        scanForExit();
    }

    //Wifi listeners
    public void addListener(WifiSpot listener) {
        // Removing first keeps each listener in the list only once.
        removeListener(listener);
        _listeners.add(listener);
    }

    public void removeListener(WifiSpot listener) {
        _listeners.remove(listener);
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        /**
         * Tracks whether the receiver is registered, so scan() and onStopScan register and
         * unregister it at most once.
         */
        protected boolean isRegistred = false;

        @Override
        public void onReceive(Context c, Intent intent) {
            if (!intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                Logger.log.debug("WiFi - scan results not available:" + intent.getAction());
                return;
            }

            onWiFiScanCompleted();
        }
    }

    /**
     * Example: with an exit time of 60000 and a last sighting at 100000, now = 170000 gives 70000
     * > 60000, so the SSID is removed and false is reported. At now = 160000 the difference equals
     * the limit and the SSID stays. Removing through the iterator avoids
     * ConcurrentModificationException.
     */
    private void scanForExit() {
        long now = SystemClock.elapsedRealtime();
        Iterator<String> iterator = _wifiSpotsOnEnter.keySet().iterator();
        while (iterator.hasNext()) {
            String ssid = iterator.next();
            // Logs the milliseconds remaining, which turn negative once the SSID is overdue.
            Logger.log.debug("WiFi - Left time - " + ssid + "  " + (_exitTime - (now - _wifiSpotsOnEnter.get(ssid))));
            if (now - _wifiSpotsOnEnter.get(ssid) > _exitTime) {
                iterator.remove();
                Logger.log.debug("WiFi - NOT AVAILABLE - " + ssid + " onExit");
                for (WifiSpot listener : _listeners) {
                    listener.onWiFiDetected(ssid, false);
                }
            }
        }
    }
}
