package cloud.priravo;

import cloud.priravo.sdk.internal.PermissionChecker;

import javax.inject.Inject;

/**
 * Tells the SDK when the app goes to the background. Nothing in this build creates one; the
 * component fills its permission checker.
 */
public class BackgroundDetector {

    @Inject
    PermissionChecker permissionChecker;
}
