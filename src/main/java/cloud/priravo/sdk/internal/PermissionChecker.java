/*
 * Reports whether this process holds a named permission by passing its own pid and uid to
 * Context.checkPermission.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Tells whether this app holds a permission.
 */
public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean checkForPermission(String permission) {
        // An unknown permission name, like a denied one, does not compare equal to
        // PERMISSION_GRANTED, so both give false.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
