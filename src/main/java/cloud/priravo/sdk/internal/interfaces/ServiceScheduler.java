package cloud.priravo.sdk.internal.interfaces;

/**
 * Schedules the scanning service's wake-ups. No caller in this build uses it, so it has no members.
 */
public interface ServiceScheduler {
}
