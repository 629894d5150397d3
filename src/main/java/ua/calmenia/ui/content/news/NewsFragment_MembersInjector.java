/*
 * Assigns the six @Inject fields of NewsFragment from Dagger Providers. create wraps the providers
 * in a new injector; injectMembers then calls get() on every provider and assigns each field,
 * rejecting a null target. Each static inject method sets one field from one provider, and all of
 * them rely on the fields being package-private in the same package.
 */
package ua.calmenia.ui.content.news;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.utils.ProgramUtils;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  /**
   * Providers are kept rather than instances, so each injection calls get() again and the
   * binding's scope decides whether the same object comes back.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  public NewsFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.programStorageProvider = programStorageProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  /**
   * Same as the constructor; the parameter order must match the constructor's.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    return new NewsFragment_MembersInjector(
        apiProvider,
        mFirebaseAnalyticsProvider,
        programStorageProvider,
        sharedPreferencesHelperProvider,
        mProgramUtilsProvider,
        mRepositoryProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null target fails at once with a NullPointerException rather than on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call assigns all six fields in this fixed order, one provider get() per field.
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programStorage = programStorageProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.mRepository = mRepositoryProvider.get();
  }

  /**
   * Sets only api; the other fields are left untouched.
   */
  public static void injectApi(NewsFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      NewsFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramStorage(
      NewsFragment instance, Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      NewsFragment instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMProgramUtils(
      NewsFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMRepository(
      NewsFragment instance, Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
