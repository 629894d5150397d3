// Stand-in for an internal class of the Google Mobile Ads SDK (not runnable on this host), named by GalraviaAds' reflection; it has none of the fields read.
package com.google.android.gms.ads.internal;

public class zza {
}
