/*
 * Fills DetailParticipantVideoActivity's three injected fields (Api, FirebaseAnalytics,
 * ProgramUtils) from providers. injectMembers reads each provider once per call, so every
 * injection gets whatever the provider returns at that moment. The static helpers each set a
 * single field from a given provider, without the null check that injectMembers does.
 */
package ua.calmenia.ui.content.participants.video;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.utils.ProgramUtils;

public final class DetailParticipantVideoActivity_MembersInjector implements MembersInjector<DetailParticipantVideoActivity> {
  /**
   * Providers are held rather than instances, so nothing is created until injection runs.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public DetailParticipantVideoActivity_MembersInjector(Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ProgramUtils> mProgramUtilsProvider) {  
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<DetailParticipantVideoActivity> create(Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ProgramUtils> mProgramUtilsProvider) {  
      // Returns a new injector over the given providers, with the same result as calling the
      // constructor.
      return new DetailParticipantVideoActivity_MembersInjector(apiProvider, mFirebaseAnalyticsProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(DetailParticipantVideoActivity instance) {  
    // A null instance is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectApi(DetailParticipantVideoActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(DetailParticipantVideoActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(DetailParticipantVideoActivity instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
