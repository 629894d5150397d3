// Stand-in for the Google Mobile Ads SDK (a host ad service, not runnable here): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad network answers on this host: the listener set at that time hears "no fill" on the main thread. */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "no interstitial for " + adUnitId + " on this host");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("Ads", "interstitial " + adUnitId + " not loaded, nothing shown");
    }
}
