/*
 * Fills the video pager activity's injected fields: it holds one provider per field and, when
 * injectMembers is called with an activity, asks each provider for a value and writes it into the
 * matching field. The activity triggers this through the app component in onCreate before initData
 * reads the repository, so the ad setup and analytics find their fields set. The static helpers
 * each set a single field from a given provider.
 */
package ua.calmenia.ui.content.participants.video;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

public final class DetailParticipantVideoViewPagerActivity_MembersInjector implements MembersInjector<DetailParticipantVideoViewPagerActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  private final Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider;

  /**
   * Providers are stored as given; nothing is resolved until injection.
   */
  public DetailParticipantVideoViewPagerActivity_MembersInjector(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {  
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.adsActivitiesCounterHelperProvider = adsActivitiesCounterHelperProvider;
  }

  /**
   * Factory with the same effect and argument order as the constructor.
   */
  public static MembersInjector<DetailParticipantVideoViewPagerActivity> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {  
    return new DetailParticipantVideoViewPagerActivity_MembersInjector(
        apiProvider, mFirebaseAnalyticsProvider, mProgramUtilsProvider, mRepositoryProvider, adsActivitiesCounterHelperProvider);
  }

  @Override
  public void injectMembers(DetailParticipantVideoViewPagerActivity instance) {
    // A null activity fails at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so whether a field receives a shared or a fresh instance
    // depends on how that provider is bound.
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.mRepository = mRepositoryProvider.get();
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
  }

  /**
   * Sets only the api field; the other fields keep whatever they held.
   */
  public static void injectApi(
      DetailParticipantVideoViewPagerActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      DetailParticipantVideoViewPagerActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      DetailParticipantVideoViewPagerActivity instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMRepository(
      DetailParticipantVideoViewPagerActivity instance,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
