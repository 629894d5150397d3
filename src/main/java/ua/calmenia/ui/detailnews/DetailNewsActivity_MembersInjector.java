/*
 * Dagger members injector that assigns the five injected fields of a DetailNewsActivity from
 * providers kept since construction. injectMembers calls get() once on each provider per call, in
 * a fixed order, so whether instances are shared depends on each provider's scope. The static
 * inject methods each set a single field from a given provider. All fields are assigned directly,
 * which needs them to be at least package-visible in the activity.
 */
package ua.calmenia.ui.detailnews;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

public final class DetailNewsActivity_MembersInjector implements MembersInjector<DetailNewsActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  /**
   * Only stores the providers; get() is not called until injection.
   */
  public DetailNewsActivity_MembersInjector(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    this.apiProvider = apiProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.adsActivitiesCounterHelperProvider = adsActivitiesCounterHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.programStorageProvider = programStorageProvider;
  }

  /**
   * Static factory that calls the constructor with the same providers.
   */
  public static MembersInjector<DetailNewsActivity> create(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    return new DetailNewsActivity_MembersInjector(
        apiProvider,
        mProgramUtilsProvider,
        adsActivitiesCounterHelperProvider,
        mFirebaseAnalyticsProvider,
        programStorageProvider);
  }

  @Override
  public void injectMembers(DetailNewsActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is replaced even if already set, so injecting twice overwrites the earlier
    // values.
    instance.api = apiProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programStorage = programStorageProvider.get();
  }

  /**
   * Sets only the api field; each of the other static helpers likewise sets just its one field.
   */
  public static void injectApi(DetailNewsActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMProgramUtils(DetailNewsActivity instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectAdsActivitiesCounterHelper(DetailNewsActivity instance,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(DetailNewsActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramStorage(DetailNewsActivity instance,
      Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }
}
