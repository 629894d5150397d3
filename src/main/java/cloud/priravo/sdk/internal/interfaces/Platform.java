package cloud.priravo.sdk.internal.interfaces;

/**
 * The device platform as the scanning service sees it. No caller in this build uses it, so it has no members.
 */
public interface Platform {
}
