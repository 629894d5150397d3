package cloud.priravo.sdk.model.persistence;

/**
 * A stored action triggered by a beacon, part of the history a transport publishes. Nothing in this build records one.
 */
public class BeaconAction {
}
