/*
 * Dagger members injector that sets a QuestionFourManyVotes2Fragment's api,
 * mSharedPreferencesHelper, dbHelper and mFirebaseAnalytics fields from four providers. create and
 * the constructor only store the providers, and nothing is fetched until injectMembers runs.
 * injectMembers calls get() on each provider once per injection, so whether the fragment receives
 * shared or fresh instances depends on those providers. Each static inject method sets a single
 * field from the provider it is given.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class QuestionFourManyVotes2Fragment_MembersInjector
    implements MembersInjector<QuestionFourManyVotes2Fragment> {
  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public QuestionFourManyVotes2Fragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<QuestionFourManyVotes2Fragment> create(
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
      return new QuestionFourManyVotes2Fragment_MembersInjector(apiProvider, mSharedPreferencesHelperProvider, dbHelperProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(QuestionFourManyVotes2Fragment instance) {
    // Rejects null up front, so no provider is called for an instance that cannot receive the
    // values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets only this one field; the fragment's other injected fields keep whatever they already
   * held.
   */
  public static void injectApi(QuestionFourManyVotes2Fragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMSharedPreferencesHelper(
      QuestionFourManyVotes2Fragment instance,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  public static void injectDbHelper(
      QuestionFourManyVotes2Fragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      QuestionFourManyVotes2Fragment instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
