/*
 * Fills the activity's three injected fields from Dagger Providers: the analytics instance, the
 * Api and ProgramUtils. injectMembers sets all three, each static method sets one, and create
 * wraps the providers for reuse.
 */
package ua.calmenia.ui.content.participants.moreinformation;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.utils.ProgramUtils;

public final class MoreInformationParticipantActivity_MembersInjector implements MembersInjector<MoreInformationParticipantActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Api> apiProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public MoreInformationParticipantActivity_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.apiProvider = apiProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  /**
   * Factory that holds the three providers so each later injectMembers call can draw from them.
   */
  public static MembersInjector<MoreInformationParticipantActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new MoreInformationParticipantActivity_MembersInjector(mFirebaseAnalyticsProvider, apiProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(MoreInformationParticipantActivity instance) {
    // A null target fails fast with a message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider, so the provider's scope decides whether the
    // activity receives a shared or a new instance.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.api = apiProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Sets just the analytics field, for callers that inject one member at a time.
   */
  public static void injectMFirebaseAnalytics(MoreInformationParticipantActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectApi(MoreInformationParticipantActivity instance,
      Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMProgramUtils(MoreInformationParticipantActivity instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
