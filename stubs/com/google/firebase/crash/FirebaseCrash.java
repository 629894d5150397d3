// Stand-in for Firebase Crash Reporting (a Google Play services client, not runnable on this host): reports are logged.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {

    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "crash reported", throwable);
    }
}
