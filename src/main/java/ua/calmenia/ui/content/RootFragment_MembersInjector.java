/*
 * Fills the four injected fields of a RootFragment (api, mFirebaseAnalytics, mProgramUtils,
 * dbHelper) from providers passed to the constructor or to create. injectMembers sets all four in
 * one call. Each static inject method sets a single field from a provider given at the time of the
 * call. The fields are assigned directly, so they must not be private in RootFragment.
 */
package ua.calmenia.ui.content;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.utils.ProgramUtils;

public final class RootFragment_MembersInjector implements MembersInjector<RootFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again. Whether
   * that yields a shared or a fresh object depends on how each provider is scoped.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public RootFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<DBHelper> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<RootFragment> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<DBHelper> dbHelperProvider) {
    return new RootFragment_MembersInjector(
        apiProvider, mFirebaseAnalyticsProvider, mProgramUtilsProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(RootFragment instance) {
    // A null target fails fast with a NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * These static single-field setters let a caller inject one dependency without building an
   * injector instance.
   */
  public static void injectApi(RootFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      RootFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      RootFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectDbHelper(RootFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
