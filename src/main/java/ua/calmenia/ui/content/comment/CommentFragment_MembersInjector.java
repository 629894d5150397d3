/*
 * Fills the five dependency fields of a CommentFragment from providers passed to the constructor
 * or to create. injectMembers pulls one value from every provider and writes it straight into the
 * fragment's package-visible fields, so the fragment must already exist and those fields must not
 * be private. The static inject methods each set a single field from a provider the caller passes
 * in, so one dependency can be set without building this object.
 */
package ua.calmenia.ui.content.comment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.CommentApi;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<CommentApi> apiProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  /**
   * The providers are only stored here and are not called until injection, so a provider that
   * cannot supply a value fails only when injectMembers runs.
   */
  public CommentFragment_MembersInjector(
      Provider<CommentApi> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<CommentFragment> create(
      Provider<CommentApi> apiProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new CommentFragment_MembersInjector(
        apiProvider,
        mSharedPreferencesHelperProvider,
        dbHelperProvider,
        mFirebaseAnalyticsProvider,
        mProgramUtilsProvider);
  }

  /**
   * A null fragment is rejected with a NullPointerException before any provider is touched.
   * Otherwise each provider's get is called once per injection, in field order, and whether two
   * fragments share an instance depends on how each provider is bound.
   */
  @Override
  public void injectMembers(CommentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Uses the provider passed in rather than a stored one and does not check instance, so a null
   * fragment fails with a NullPointerException on the assignment.
   */
  public static void injectApi(CommentFragment instance, Provider<CommentApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMSharedPreferencesHelper(
      CommentFragment instance,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  public static void injectDbHelper(CommentFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      CommentFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      CommentFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
