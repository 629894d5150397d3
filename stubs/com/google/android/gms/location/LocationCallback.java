// Stand-in for Google Play services location (not runnable on this host): receives location results.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
