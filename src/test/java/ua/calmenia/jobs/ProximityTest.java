/*
 * Tests the proximity SDK's Wi-Fi spot watch by writing its settings straight into the SDK's
 * shared preferences and then faking scan results. setUp stores one watched spot, a 30 s scan
 * interval and a 60 s exit time. The tests then start the watch with a listener that records into
 * events. They advance the main looper's clock to drive the scan loop. stopWatching removes the
 * spots and starts the watch again with a null listener, so nothing keeps scanning into the next
 * test.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.proxicloud.ProxiCloudFeatures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import cloud.priravo.di.ProvidersModule;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.settings.SettingsManager;

/** The bundled proximity SDK (cloud.priravo) started through the Galravia SDK: Wi-Fi spots (L2). */
@RunWith(RobolectricTestRunner.class)
public class ProximityTest {

    private static final String SPOT = "Calmenia Studio";
    /**
     * Listener output in arrival order: "<ssid> entered" or "<ssid> left" in the first test, the
     * bare ssid in the second.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Normal permissions, granted at install on a phone.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // commit writes at once, so the spot and timings are stored before init reads them.
        settings().edit().putStringSet(SettingsManager.KEY_WIFI_SPOTS, Collections.singleton(SPOT))
                .putLong(SettingsManager.KEY_WIFI_SCAN_INTERVAL, 30000)
                .putLong(SettingsManager.KEY_WIFI_EXIT_TIME, 60000).commit();
    }

    @After
    public void stopWatching() {
        // With no spots the watch registers nothing that outlives the test.
        settings().edit().remove(SettingsManager.KEY_WIFI_SPOTS).commit();
        // With the spot list removed, this re-init with a null listener leaves the watch with
        // nothing to report.
        ProxiCloudFeatures.MANAGER.init(app, null);
    }

    // L2
    @Test
    public void watchedSpotIsReportedOnEnterAndAfterTheExitTime() throws Exception {
        GalraviaSDK.MANAGER.init(app, GalraviaSDK.Environment.ENV_PROD, "calmenia-android",
                (ssid, entered) -> events.add(ssid + (entered ? " entered" : " left")));
        // The second network is not in the watched set, so only the spot produces an event.
        scanFinds(SPOT, "Neighbours");
        assertEquals(Collections.singletonList(SPOT + " entered"), events);

        // the scan loop (every 30 s) keeps finding it: no second entry, no exit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(1, events.size());
        // Empty results mean the spot is gone; the exit is only reported once the 60 s exit time
        // passes, which the next 100 s of idling covers.
        scanFinds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(Arrays.asList(SPOT + " entered", SPOT + " left"), events);

        GalraviaSDK.MANAGER.setAdvertisingIdentifier("ad-id-7");
        // The identifier ends up in the same preferences file, under the bootstrapper's key.
        assertEquals("ad-id-7", settings().getString(InternalApplicationBootstrapper.KEY_ADVERTISING_IDENTIFIER, null));
    }

    // L2: below the settings' battery level no scan runs
    @Test
    public void noScanOnLowBattery() {
        // Level 10 on a scale of 100 is 10 %; it is sent as a sticky broadcast before init so it
        // is the level the SDK reads when it starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Here the feature manager is started directly rather than through GalraviaSDK.
        ProxiCloudFeatures.MANAGER.init(app, (ssid, entered) -> events.add(ssid));
        scanFinds(SPOT);
        assertEquals(Collections.emptyList(), events);
    }

    /** The scan results the phone finds, announced with the system's broadcast. */
    private void scanFinds(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            // Each result's BSSID ends in the list's current size, 0, 1, 2 and so on, so the
            // results stay distinct; all share -50 dBm and 2412 MHz.
            results.add(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:5" + results.size(), "[WPA2]", -50, 2412));
        }
        shadowOf(wifi).setScanResults(results);
        // The broadcast reaches the SDK's scan receiver, and idling runs its handling so events is
        // up to date before the caller asserts.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private android.content.SharedPreferences settings() {
        // Same preferences file the SDK reads its settings from, so writes here change what it
        // watches.
        return app.getSharedPreferences(ProvidersModule.SETTINGS_PREFERENCES, Context.MODE_PRIVATE);
    }
}
