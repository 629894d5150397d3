/*
 * Implements Transport so that every call does nothing: it sends no request, keeps no state,
 * stores no listener or handler, and never invokes any callback it is given, so callers get no
 * results back through this class.
 */
package cloud.priravo.sdk.internal.transport;

import cloud.priravo.sdk.internal.interfaces.BeaconHistoryUploadIntervalListener;
import cloud.priravo.sdk.internal.interfaces.BeaconResponseHandler;
import cloud.priravo.sdk.internal.transport.interfaces.AidCheck;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.internal.transport.interfaces.TransportHistoryCallback;
import cloud.priravo.sdk.internal.transport.interfaces.TransportSettingsCallback;
import cloud.priravo.sdk.model.persistence.ActionConversion;
import cloud.priravo.sdk.model.persistence.BeaconAction;
import cloud.priravo.sdk.model.persistence.BeaconScan;
import cloud.priravo.sdk.scanner.ScanEvent;

import java.util.List;
import java.util.SortedMap;

public class FallbackApiTransport implements Transport {
	@Override
	public void updateBeaconLayout(SortedMap<String, String> beaconLayoutIDs) {

	}

	@Override
	public void setBeaconHistoryUploadIntervalListener(BeaconHistoryUploadIntervalListener beaconHistoryUploadIntervalListener) {

	}

	@Override
	public void
	getBeacon(ScanEvent scanEvent, SortedMap<String, String> beaconLayoutIDs, BeaconResponseHandler beaconResponseHandler) {

	}

	@Override
	public void loadSettings(TransportSettingsCallback transportSettingsCallback) {

	}

	@Override
	public void checkAID(String aid, AidCheck aidCheck) {

	}

	@Override
	public boolean setApiToken(String s) {
		// Returns false for every token, null included, and keeps nothing.
		return false;
	}

	@Override
	public void setProximityUUIDUpdateHandler(ProximityUUIDUpdateHandler proximityUUIDUpdateHandler) {

	}

	@Override
	public void setLoggingEnabled(boolean enabled) {

	}

	@Override
	public void publishHistory(
		List<BeaconScan> scans, List<BeaconAction> actions, List<ActionConversion> conversions,
		TransportHistoryCallback historyCallback) {

	}
}
