/*
 * Writes the three injected fields of TopicsSubscribeDialog (analytics, shared preferences and
 * program utilities) from Dagger providers. injectMembers fills all three in one call, and the
 * static methods each fill one field.
 */
package ua.calmenia.ui.show_new;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class TopicsSubscribeDialog_MembersInjector implements MembersInjector<TopicsSubscribeDialog> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  /**
   * Keeps the providers without null checks; a null provider only fails when get() is called on
   * it.
   */
  public TopicsSubscribeDialog_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  /**
   * Static factory that passes the providers on to the constructor in the same order.
   */
  public static MembersInjector<TopicsSubscribeDialog> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new TopicsSubscribeDialog_MembersInjector(mFirebaseAnalyticsProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(TopicsSubscribeDialog instance) {
    // Rejects a null dialog before any provider is asked, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time; if one throws, the fields assigned before it stay set.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Sets only mFirebaseAnalytics; there is no null check on instance.
   */
  public static void injectMFirebaseAnalytics(TopicsSubscribeDialog instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets only sharedPreferencesHelper, leaving the other fields untouched.
   */
  public static void injectSharedPreferencesHelper(TopicsSubscribeDialog instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Sets only mProgramUtils, leaving the other fields untouched.
   */
  public static void injectMProgramUtils(TopicsSubscribeDialog instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
