package cloud.priravo.sdk.internal.transport.interfaces;

/**
 * Receives the settings the backend sends. No transport in this build answers.
 */
public interface TransportSettingsCallback {
}
