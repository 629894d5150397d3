package cloud.priravo.sdk.model.persistence;

/**
 * A stored beacon sighting, part of the history a transport publishes. Nothing in this build records one.
 */
public class BeaconScan {
}
