package cloud.priravo.sdk.internal.interfaces;

/**
 * File storage of the beacon part. No caller in this build uses it, so it has no members.
 */
public interface FileManager {
}
