/*
 * Sets QuestionFour2Fragment's four injected fields: Api, SharedPreferencesHelper, DBHelper and
 * FirebaseAnalytics. The values come from Dagger providers that are held when the injector is
 * constructed. injectMembers assigns all four at once, while the static helpers each assign a
 * single field from a provider passed in. Each field receives a value from its provider's get() on
 * every injection.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class QuestionFour2Fragment_MembersInjector
    implements MembersInjector<QuestionFour2Fragment> {
  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public QuestionFour2Fragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * A static factory equivalent to the constructor. It stores the four providers unchanged.
   */
  public static MembersInjector<QuestionFour2Fragment> create(
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new QuestionFour2Fragment_MembersInjector(
        apiProvider,
        mSharedPreferencesHelperProvider,
        dbHelperProvider,
        mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(QuestionFour2Fragment instance) {
    // Rejects a null target with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Each static helper sets one field from the provider passed in, leaving the other three fields
   * untouched.
   */
  public static void injectApi(QuestionFour2Fragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMSharedPreferencesHelper(
      QuestionFour2Fragment instance,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  public static void injectDbHelper(
      QuestionFour2Fragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      QuestionFour2Fragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
