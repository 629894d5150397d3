/*
 * Fills the three injected fields of a VotingRootFragment (api, mFirebaseAnalytics, mProgramUtils)
 * from providers passed to the constructor or to create. injectMembers sets all three at once.
 * Each static inject method sets one field from a provider given at the time of the call. The
 * fields are assigned directly, so they must not be private in VotingRootFragment.
 */
package ua.calmenia.ui.content;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.utils.ProgramUtils;

public final class VotingRootFragment_MembersInjector implements MembersInjector<VotingRootFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call, including the repeated
   * injections VotingRootFragment performs in onNewPush and onCreateView, asks them again.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public VotingRootFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<VotingRootFragment> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new VotingRootFragment_MembersInjector(
        apiProvider, mFirebaseAnalyticsProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(VotingRootFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectApi(VotingRootFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      VotingRootFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      VotingRootFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
