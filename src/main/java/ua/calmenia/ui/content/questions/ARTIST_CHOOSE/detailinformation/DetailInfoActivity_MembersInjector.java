/*
 * Fills the activity's three injected fields from their providers. create builds the injector, and
 * injectMembers takes one value from each provider, calling get() once per injection, and writes
 * it straight into the matching package-visible field. The static inject methods do the same for a
 * single field.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;

public final class DetailInfoActivity_MembersInjector implements MembersInjector<DetailInfoActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  public DetailInfoActivity_MembersInjector(Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.programStorageProvider = programStorageProvider;
  }

  public static MembersInjector<DetailInfoActivity> create(Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider) {
    return new DetailInfoActivity_MembersInjector(
        apiProvider, mFirebaseAnalyticsProvider, programStorageProvider);
  }

  @Override
  public void injectMembers(DetailInfoActivity instance) {
    // A null instance fails at once instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programStorage = programStorageProvider.get();
  }

  /**
   * The single-field setters skip the null check that injectMembers makes.
   */
  public static void injectApi(DetailInfoActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      DetailInfoActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramStorage(
      DetailInfoActivity instance, Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }
}
