/*
 * Connection of the proximity SDK to its backend. Its methods return nothing except setApiToken's
 * boolean; each result is meant to reach the caller through the callback or handler object passed
 * in. The two setter methods register a listener and a handler for changes the backend announces.
 */
package cloud.priravo.sdk.internal.transport.interfaces;

import cloud.priravo.sdk.internal.interfaces.BeaconHistoryUploadIntervalListener;
import cloud.priravo.sdk.internal.interfaces.BeaconResponseHandler;
import cloud.priravo.sdk.internal.transport.ProximityUUIDUpdateHandler;
import cloud.priravo.sdk.model.persistence.ActionConversion;
import cloud.priravo.sdk.model.persistence.BeaconAction;
import cloud.priravo.sdk.model.persistence.BeaconScan;
import cloud.priravo.sdk.scanner.ScanEvent;

import java.util.List;
import java.util.SortedMap;

/**
 * The connection of the proximity part to its backend: settings, beacon lookups and the history
 * upload. FallbackApiTransport is the implementation in this build.
 */
public interface Transport {

    void updateBeaconLayout(SortedMap<String, String> beaconLayoutIDs);

    void setBeaconHistoryUploadIntervalListener(BeaconHistoryUploadIntervalListener beaconHistoryUploadIntervalListener);

    /**
     * Takes the same sorted key-to-id layout map that updateBeaconLayout receives, together with
     * the scan event to look up.
     */
    void getBeacon(ScanEvent scanEvent, SortedMap<String, String> beaconLayoutIDs, BeaconResponseHandler beaconResponseHandler);

    void loadSettings(TransportSettingsCallback transportSettingsCallback);

    void checkAID(String aid, AidCheck aidCheck);

    /**
     * @return whether the token was taken.
     */
    boolean setApiToken(String apiToken);

    void setProximityUUIDUpdateHandler(ProximityUUIDUpdateHandler proximityUUIDUpdateHandler);

    void setLoggingEnabled(boolean enabled);

    /**
     * The scans, actions and conversions all go in one call, so a single upload covers the whole
     * history and reports back through one callback.
     */
    void publishHistory(List<BeaconScan> scans, List<BeaconAction> actions, List<ActionConversion> conversions,
                        TransportHistoryCallback historyCallback);
}
