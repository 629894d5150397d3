// Stand-in for the Google Mobile Ads SDK (a host ad service, not runnable here): a banner view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
