// Stand-in for an internal class of the Google Mobile Ads SDK (not runnable on this host), named by GalraviaAds' reflection.
package com.google.android.gms.ads.internal;

public class zzy extends zza {
}
