/*
 * Fills the four @Inject fields of a ContentFragment through Dagger's MembersInjector contract. It
 * keeps one Provider per field, given at construction or through create, and each injectMembers
 * call asks every provider for a value and assigns it directly to the package-visible field.
 * Whether a call yields a new object or a shared one depends on each provider's scope.
 */
package ua.calmenia.ui.content;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.AdsActivitiesCounterHelper;

public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  /**
   * One provider per injected field, kept for the life of the injector and asked again each time a
   * fragment is injected.
   */
  private final Provider<Api> apiProvider;

  private final Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public ContentFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.adsActivitiesCounterHelperProvider = adsActivitiesCounterHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result as a
   * MembersInjector.
   */
  public static MembersInjector<ContentFragment> create(
      Provider<Api> apiProvider,
      Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new ContentFragment_MembersInjector(
        apiProvider,
        adsActivitiesCounterHelperProvider,
        sharedPreferencesHelperProvider,
        mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // A null fragment is rejected at once instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order: api, the ads counter helper, shared preferences,
    // then analytics.
    instance.api = apiProvider.get();
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Single-field helpers that set one dependency from its provider, for callers that do not need
   * the full injector.
   */
  public static void injectApi(ContentFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectAdsActivitiesCounterHelper(
      ContentFragment instance, Provider<AdsActivitiesCounterHelper> adsActivitiesCounterHelperProvider) {
    instance.adsActivitiesCounterHelper = adsActivitiesCounterHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      ContentFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      ContentFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
