package cloud.priravo.sdk.internal.interfaces;

/**
 * Identifies this installation to the backend. No caller in this build reads it, so it has no members.
 */
public interface PlatformIdentifier {
}
