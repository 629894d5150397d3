/*
 * Supplies EmojiEnabledFragment's four dependency fields from providers captured at construction
 * or through create. injectMembers calls get once on each provider and writes the result straight
 * into the fragment's package-visible fields. The static inject methods each set one field from a
 * provider the caller passes in.
 */
package ua.calmenia.ui.content.emoji_vote;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class EmojiEnabledFragment_MembersInjector implements MembersInjector<EmojiEnabledFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public EmojiEnabledFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<EmojiEnabledFragment> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new EmojiEnabledFragment_MembersInjector(
        apiProvider,
        mFirebaseAnalyticsProvider,
        mProgramUtilsProvider,
        mSharedPreferencesHelperProvider);
  }

  /**
   * A null fragment throws NullPointerException before any provider is called. The fields are then
   * filled in the order api, analytics, utils, preferences, and if a provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(EmojiEnabledFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  /**
   * Uses the provider passed in rather than a stored one and does not check instance for null.
   */
  public static void injectApi(EmojiEnabledFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      EmojiEnabledFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      EmojiEnabledFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMSharedPreferencesHelper(
      EmojiEnabledFragment instance,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
