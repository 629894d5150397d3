// Stand-in for the Google Mobile Ads SDK (a host ad service, not runnable here): a publisher (DFP) banner that loads no ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {

    private AdSize[] adSizes;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void loadAd(PublisherAdRequest request) {
        requestAd();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setAdListener(null);
    }
}
