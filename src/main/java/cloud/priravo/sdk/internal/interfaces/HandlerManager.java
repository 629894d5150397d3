package cloud.priravo.sdk.internal.interfaces;

/**
 * Hands out handlers to the beacon part. No caller in this build uses it, so it has no members.
 */
public interface HandlerManager {
}
