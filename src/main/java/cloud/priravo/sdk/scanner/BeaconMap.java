package cloud.priravo.sdk.scanner;

/**
 * Map of the beacons in range. The component injects nothing into it.
 */
public class BeaconMap {
}
