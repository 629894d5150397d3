/*
 * Assigns a FirebaseAnalytics instance to the mFirebaseAnalytics field of an existing
 * PromoShop2Fragment. The instance is obtained from the stored provider each time injectMembers
 * runs.
 */
package ua.calmenia.ui.content.promoShop;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoShop2Fragment_MembersInjector
    implements MembersInjector<PromoShop2Fragment> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public PromoShop2Fragment_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<PromoShop2Fragment> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new PromoShop2Fragment_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(PromoShop2Fragment instance) {
    // Checking for null first means the provider is never asked for a value when there is no
    // fragment to receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
