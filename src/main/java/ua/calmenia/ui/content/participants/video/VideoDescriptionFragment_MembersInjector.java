/*
 * Fills VideoDescriptionFragment's two injected fields, the FirebaseAnalytics and ProgramUtils
 * instances, from Dagger providers. injectMembers rejects a null target with a
 * NullPointerException and takes a fresh value from each provider on every call. The two static
 * methods set one field each from a given provider. create builds an injector from the same two
 * providers.
 */
package ua.calmenia.ui.content.participants.video;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.utils.ProgramUtils;

public final class VideoDescriptionFragment_MembersInjector
    implements MembersInjector<VideoDescriptionFragment> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public VideoDescriptionFragment_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<VideoDescriptionFragment> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new VideoDescriptionFragment_MembersInjector(
        mFirebaseAnalyticsProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(VideoDescriptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      VideoDescriptionFragment instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      VideoDescriptionFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
