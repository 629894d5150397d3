// Stand-in for the Google Mobile Ads SDK (a host ad service, not runnable here): a native express ad view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    private AdSize adSize;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        requestAd();
    }
}
