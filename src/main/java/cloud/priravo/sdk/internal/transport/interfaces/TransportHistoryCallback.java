package cloud.priravo.sdk.internal.transport.interfaces;

/**
 * Receives the outcome of a history upload. No transport in this build answers.
 */
public interface TransportHistoryCallback {
}
