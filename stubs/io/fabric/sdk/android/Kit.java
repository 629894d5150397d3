// Stand-in for the Fabric SDK (a host service, not runnable here): the base type of the kits passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
