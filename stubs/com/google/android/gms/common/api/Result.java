// Stand-in for Google Play services (not runnable on this host): a call's result with its status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
