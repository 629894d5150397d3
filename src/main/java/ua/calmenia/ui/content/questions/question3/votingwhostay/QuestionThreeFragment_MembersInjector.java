/*
 * Supplies the five @Inject fields of QuestionThreeFragment from Dagger providers: the API client,
 * database helper, Firebase Analytics, shared preferences helper and program utilities.
 * injectMembers sets them all, while each static inject method sets a single field. create builds
 * the injector from the providers. Values are taken with get at injection time, so each provider's
 * scoping decides whether fragments share an instance.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

/**
 * Holds only providers and no fragment state, so one injector can serve any number of
 * QuestionThreeFragment instances.
 */
public final class QuestionThreeFragment_MembersInjector
    implements MembersInjector<QuestionThreeFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public QuestionThreeFragment_MembersInjector(Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<QuestionThreeFragment> create(Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new QuestionThreeFragment_MembersInjector(apiProvider, dbHelperProvider, mFirebaseAnalyticsProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(QuestionThreeFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment asks for injection in onCreateView, so these fields are set before
    // onActivityCreated uses dbHelper and mProgramUtils.
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Each static setter fills one field straight from a provider, with no injector instance needed.
   */
  public static void injectApi(QuestionThreeFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionThreeFragment instance,
      Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(QuestionThreeFragment instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionThreeFragment instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * mProgramUtils must be set before initData, which calls findFullProgram on it.
   */
  public static void injectMProgramUtils(QuestionThreeFragment instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
