package net.galravia.sdk.server.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

/**
 * Network checking controller
 */
class NetworkChecker {

    //connection manager
    private ConnectivityManager mConnectivityManager;

    /**
     * Constructor
     *
     * @param context Non null context
     */
    NetworkChecker(@NonNull final Context context) {
        // Uses the application context so the checker does not hold the caller's context. Reading
        // network state needs ACCESS_NETWORK_STATE.
        mConnectivityManager = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Checks that some active network info is available
     *
     * @return <code>true</code> - some network connection is available, <code>false</code> otherwise
     */
    boolean isConnectionAvailable() {
        final NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which is treated as offline. Being connected
        // does not prove the server is reachable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
