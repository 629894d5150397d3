/*
 * Dagger members injector for SplashActivity. It holds one FirebaseAnalytics provider and, on
 * injectMembers, asks it for an instance and writes that into the activity's field.
 */
package ua.calmenia.ui.splash;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public SplashActivity_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new SplashActivity_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null activity explicitly, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Static form that sets the single field from a given provider without the null check that
   * injectMembers performs.
   */
  public static void injectMFirebaseAnalytics(
      SplashActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
