/*
 * Holds one Dagger provider for each injected dependency of ShowActivity and, when injectMembers
 * is called, asks every provider for a value and writes it straight into the matching field of the
 * activity. The static create method builds the injector from the same providers, and the static
 * inject methods each set a single field for callers that need only one dependency. Fields are
 * written by direct access, so the activity's injected fields must be visible within this package.
 * Whether repeated get() calls return a new or a shared object is decided by each provider's
 * scope, not here.
 */
package ua.calmenia.ui.show_new;

import android.arch.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

public final class ShowActivity_MembersInjector implements MembersInjector<ShowActivity> {
  /**
   * Provider fields are kept for the injector's whole life; each injectMembers call invokes get()
   * on them again rather than reusing values from an earlier injection.
   */
  private final Provider<FbLoginManager> fbLoginManagerProvider;

  private final Provider<TwitterLoginManager> twitterLoginManagerProvider;

  private final Provider<VkLoginManager> vkLoginManagerProvider;

  private final Provider<GPlusLoginManager> gPlusLoginManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Api> apiProvider;

  private final Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public ShowActivity_MembersInjector(Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider,
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<GPlusLoginManager> gPlusLoginManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Api> apiProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    this.fbLoginManagerProvider = fbLoginManagerProvider;
    this.twitterLoginManagerProvider = twitterLoginManagerProvider;
    this.vkLoginManagerProvider = vkLoginManagerProvider;
    this.gPlusLoginManagerProvider = gPlusLoginManagerProvider;
    this.factoryProvider = factoryProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.apiProvider = apiProvider;
    this.adsActivitiesCounterHelperProvider = adsActivitiesCounterHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.programStorageProvider = programStorageProvider;
  }

  /**
   * Static factory around the constructor; every provider is passed through unchanged and in the
   * same order.
   */
  public static MembersInjector<ShowActivity> create(
      Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider,
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<GPlusLoginManager> gPlusLoginManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Api> apiProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    return new ShowActivity_MembersInjector(fbLoginManagerProvider, twitterLoginManagerProvider,
        vkLoginManagerProvider, gPlusLoginManagerProvider, factoryProvider,
        mFirebaseAnalyticsProvider, apiProvider, adsActivitiesCounterHelperProvider,
        sharedPreferencesHelperProvider, dbHelperProvider, mRepositoryProvider,
        mProgramUtilsProvider, programStorageProvider);
  }

  @Override
  public void injectMembers(ShowActivity instance) {
    // Rejects a null activity before any provider is asked, so no get() runs and the exception
    // message names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, each get() running at this moment; if a provider
    // throws, the fields above it are already set and those below it keep their previous values.
    instance.fbLoginManager = fbLoginManagerProvider.get();
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
    instance.vkLoginManager = vkLoginManagerProvider.get();
    instance.gPlusLoginManager = gPlusLoginManagerProvider.get();
    instance.factory = factoryProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.api = apiProvider.get();
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.mRepository = mRepositoryProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.programStorage = programStorageProvider.get();
  }

  /**
   * Sets only fbLoginManager and leaves every other field as it is; instance is not null-checked,
   * so a null instance fails on the field write.
   */
  public static void injectFbLoginManager(ShowActivity instance,
      Provider<FbLoginManager> fbLoginManagerProvider) {
    instance.fbLoginManager = fbLoginManagerProvider.get();
  }

  public static void injectTwitterLoginManager(ShowActivity instance,
      Provider<TwitterLoginManager> twitterLoginManagerProvider) {
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
  }

  public static void injectVkLoginManager(ShowActivity instance,
      Provider<VkLoginManager> vkLoginManagerProvider) {
    instance.vkLoginManager = vkLoginManagerProvider.get();
  }

  public static void injectGPlusLoginManager(ShowActivity instance,
      Provider<GPlusLoginManager> gPlusLoginManagerProvider) {
    instance.gPlusLoginManager = gPlusLoginManagerProvider.get();
  }

  /**
   * Sets only the ViewModelProvider.Factory field, from which the activity can create its view
   * models.
   */
  public static void injectFactory(ShowActivity instance,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }

  /**
   * Sets only mFirebaseAnalytics, touching no other field.
   */
  public static void injectMFirebaseAnalytics(ShowActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets only api; get() is called once per call of this method.
   */
  public static void injectApi(ShowActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  /**
   * Sets only adsActivitiesCounterHelper, leaving the other fields untouched.
   */
  public static void injectAdsActivitiesCounterHelper(ShowActivity instance,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
  }

  /**
   * Sets only sharedPreferencesHelper, leaving the other fields untouched.
   */
  public static void injectSharedPreferencesHelper(ShowActivity instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Sets only dbHelper, leaving the other fields untouched.
   */
  public static void injectDbHelper(ShowActivity instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Sets only mRepository, the ObservableSecondScreenRepo field.
   */
  public static void injectMRepository(ShowActivity instance,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }

  /**
   * Sets only mProgramUtils, leaving the other fields untouched.
   */
  public static void injectMProgramUtils(ShowActivity instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Sets only programStorage; like the other single-field methods, it performs no null check on
   * instance or provider.
   */
  public static void injectProgramStorage(ShowActivity instance,
      Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }
}
