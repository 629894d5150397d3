package cloud.priravo.sdk.internal.transport;

/**
 * Told by a transport when the backend changes the proximity UUIDs to scan for. No transport in this build calls it.
 */
public interface ProximityUUIDUpdateHandler {
}
