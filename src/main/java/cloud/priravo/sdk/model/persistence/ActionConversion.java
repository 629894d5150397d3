package cloud.priravo.sdk.model.persistence;

/**
 * A stored conversion of an action, part of the history a transport publishes. Nothing in this build records one.
 */
public class ActionConversion {
}
