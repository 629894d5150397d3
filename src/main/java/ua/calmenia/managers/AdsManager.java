/*
 * Keeps one app-wide holder for an interstitial ad and its unit id, loading an ad on one call and
 * showing it on a later one. getInstance creates the single instance from the first Context passed
 * and ignores the Context of later calls. A caller sets the interstitial unit id, then calls
 * prepareInterstitialAds. When no loaded ad is held, that call builds and loads a new one with a
 * logging listener; once the held ad has loaded, the call shows it instead. Closing a shown ad
 * starts loading a replacement for the next call.
 */
package ua.calmenia.managers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdsManager {
    private static final int INTERSTITIAL_ADS_SHOULD_BE_DISPLAY_ONCE_IN_TIME = 3;
    public PublisherAdView bannerAd;
    private InterstitialAd interstitialAd;
    private String dfpBannerUnitId;
    private String dfpInterstitialUnitId;
    private Context context;
    private static AdsManager instance;

    private AdsManager(Context context) {
        this.context = context;
    }

    /**
     * Being static synchronized, concurrent first calls cannot create two instances.
     */
    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null)
            instance = new AdsManager(context);
        return instance;
    }

    public void setDfpBannerUnitId(String dfpBannerUnitId) {
        this.dfpBannerUnitId = dfpBannerUnitId;
    }

    public void setDfpInterstitialUnitId(String dfpInterstitialUnitId) {
        // Dropping the held ad when the id changes makes the next prepare call load from the new
        // unit instead of showing an ad from the old one. The argument must be non-null, because
        // equals is called on it.
        if (!dfpInterstitialUnitId.equals(this.dfpInterstitialUnitId))
            interstitialAd = null;
        this.dfpInterstitialUnitId = dfpInterstitialUnitId;
    }

    public void prepareInterstitialAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showInterstitialAds();
        } else {
            interstitialAd = createAndLoadInterstitialAds();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("MyApp", "Interstitial Ads is loaded");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d("MyApp", "Interstitial Ads is closed");
                    // Starts loading the next ad at once, so a later prepareInterstitialAds call
                    // can find it loaded and show it.
                    interstitialAd = createAndLoadInterstitialAds();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("MyApp", "Interstitial Ads is opened");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.d("MyApp", "Interstitial Ads is failed to load with error -  " + i);
                }

            });
        }
    }

    private void showInterstitialAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private InterstitialAd createAndLoadInterstitialAds() {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(dfpInterstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        return interstitialAd;
    }
}
