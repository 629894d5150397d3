/*
 * Fills the six injected fields of DetailNewsViewPagerActivity from Dagger Provider instances. The
 * constructor or create stores the providers. injectMembers then calls get() on each one and
 * assigns the result straight to the matching activity field, which is why those fields are not
 * private. The static inject methods each set a single field from a given provider and leave the
 * other fields untouched.
 */
package ua.calmenia.ui.detailnews;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

public final class DetailNewsViewPagerActivity_MembersInjector implements MembersInjector<DetailNewsViewPagerActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  private final Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider;

  public DetailNewsViewPagerActivity_MembersInjector(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {
    this.apiProvider = apiProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.programStorageProvider = programStorageProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.adsActivitiesCounterHelperProvider = adsActivitiesCounterHelperProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<DetailNewsViewPagerActivity> create(
      Provider<Api> apiProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {
    return new DetailNewsViewPagerActivity_MembersInjector(apiProvider, mProgramUtilsProvider, programStorageProvider, mFirebaseAnalyticsProvider, mRepositoryProvider, adsActivitiesCounterHelperProvider);
  }

  @Override
  public void injectMembers(DetailNewsViewPagerActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection. Whether it returns a new or a shared object depends on
    // that provider's binding.
    instance.api = apiProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.programStorage = programStorageProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mRepository = mRepositoryProvider.get();
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
  }

  /**
   * Sets only api; every other field keeps its current value.
   */
  public static void injectApi(DetailNewsViewPagerActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMProgramUtils(DetailNewsViewPagerActivity instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectProgramStorage(DetailNewsViewPagerActivity instance,
      Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectMFirebaseAnalytics(DetailNewsViewPagerActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMRepository(DetailNewsViewPagerActivity instance,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
