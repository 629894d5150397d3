/*
 * Dagger members injector for TermsActivity. It keeps providers for Api and FirebaseAnalytics and,
 * on injectMembers, pulls one instance from each and writes them into the activity's fields in
 * that order.
 */
package ua.calmenia.ui.userprofile;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;

public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public TermsActivity_MembersInjector(
      Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<TermsActivity> create(
      Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new TermsActivity_MembersInjector(apiProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(TermsActivity instance) {
    // A null activity is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * The static inject methods set one field each from a given provider, without the null check
   * that injectMembers performs. They let a single dependency be assigned on its own.
   */
  public static void injectApi(TermsActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      TermsActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
