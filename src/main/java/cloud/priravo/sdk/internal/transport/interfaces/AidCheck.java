package cloud.priravo.sdk.internal.transport.interfaces;

/**
 * Receives the result of an advertising id check. No transport in this build answers.
 */
public interface AidCheck {
}
