/*
 * Sets the mFirebaseAnalytics field of an existing CopyPromoCodeDialog from a Provider and takes a
 * value from the provider on each injection. The static injectMFirebaseAnalytics sets the same
 * single field without needing an injector instance.
 */
package ua.calmenia.ui.content.mypoints;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyPromoCodeDialog_MembersInjector implements MembersInjector<CopyPromoCodeDialog> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public CopyPromoCodeDialog_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<CopyPromoCodeDialog> create(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new CopyPromoCodeDialog_MembersInjector(mFirebaseAnalyticsProvider);}

  @Override
  public void injectMembers(CopyPromoCodeDialog instance) {
    // A null target is rejected here with a NullPointerException. The static method below does no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets only this one field on the given dialog, using the provider passed in rather than the one
   * stored in this injector.
   */
  public static void injectMFirebaseAnalytics(CopyPromoCodeDialog instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
