/*
 * Fills the three @Inject fields of DetailNewsFragment (api, mProgramUtils, mFirebaseAnalytics)
 * from the providers given at construction. App.getComponent().inject in onCreateView leads here,
 * before initViews reads those fields.
 */
package ua.calmenia.ui.detailnews;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.utils.ProgramUtils;

public final class DetailNewsFragment_MembersInjector implements MembersInjector<DetailNewsFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public DetailNewsFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<DetailNewsFragment> create(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new DetailNewsFragment_MembersInjector(
        apiProvider, mProgramUtilsProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(DetailNewsFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so scoping decides whether fragments
    // share instances.
    instance.api = apiProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Static setters assign a single field from its provider, without a null check on the instance.
   */
  public static void injectApi(DetailNewsFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMProgramUtils(
      DetailNewsFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      DetailNewsFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
