package cloud.priravo.sdk.internal.interfaces;

/**
 * Source of the current time for the beacon part. No caller in this build reads it, so it has no members.
 */
public interface Clock {
}
