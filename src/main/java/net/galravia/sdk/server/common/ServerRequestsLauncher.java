package net.galravia.sdk.server.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;

import net.galravia.sdk.server.core.BaseRequestsLauncher;

@SuppressWarnings("unused")
public class ServerRequestsLauncher extends BaseRequestsLauncher {

    @SuppressLint("StaticFieldLeak")
    private static ServerRequestsLauncher sServerRequestsLauncherInstance;

    /**
     * Creates a new (if launcher not created yet) or retrieves a ready to use request queue.
     *
     * @param context Application context.
     * @return Launcher singleton-like instance.
     */
    public static synchronized ServerRequestsLauncher getInstance(@NonNull Context context) {
        if (sServerRequestsLauncherInstance == null) {
            sServerRequestsLauncherInstance = new ServerRequestsLauncher(context);
        }

        return sServerRequestsLauncherInstance;
    }

    /**
     * Adds a given request to the queue.
     *
     * @param request Request to add.
     */
    @Override
    public synchronized <T> boolean addToRequestQueue(@NonNull Request<T> request) {
        return super.addToRequestQueue(request);
    }

    private ServerRequestsLauncher(@NonNull Context context) {
        super(context);
    }
}
