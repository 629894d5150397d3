package cloud.priravo.sdk.internal.interfaces;

/**
 * Receives the backend's answer to a beacon lookup. No transport in this build answers.
 */
public interface BeaconResponseHandler {
}
