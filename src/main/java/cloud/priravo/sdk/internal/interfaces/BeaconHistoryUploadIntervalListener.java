package cloud.priravo.sdk.internal.interfaces;

/**
 * Told by a transport when the backend changes the history upload interval. No transport in this build calls it.
 */
public interface BeaconHistoryUploadIntervalListener {
}
