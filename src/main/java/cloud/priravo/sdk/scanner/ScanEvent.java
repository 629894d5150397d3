package cloud.priravo.sdk.scanner;

/**
 * One sighting of a beacon, as handed to Transport.getBeacon. Nothing in this build scans beacons, so it carries no data yet.
 */
public class ScanEvent {
}
