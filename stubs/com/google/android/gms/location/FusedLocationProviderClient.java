// Stand-in for Google Play services location (not runnable on this host): keeps the callbacks; no fused location ever arrives.
package com.google.android.gms.location;

import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final Map<LocationCallback, LocationRequest> requests =
            Collections.synchronizedMap(new IdentityHashMap<LocationCallback, LocationRequest>());

    FusedLocationProviderClient() {
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        requests.put(callback, request);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        requests.remove(callback);
    }
}
