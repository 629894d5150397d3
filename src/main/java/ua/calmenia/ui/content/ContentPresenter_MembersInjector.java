/*
 * Fills the four @Inject fields of ContentPresenter from Dagger providers. The constructor and
 * create store one provider per field. injectMembers throws NullPointerException for a null
 * instance and otherwise assigns each field from its provider's get(). The static inject methods
 * each fill one field from a provider passed in.
 */
package ua.calmenia.ui.content;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;

public final class ContentPresenter_MembersInjector implements MembersInjector<ContentPresenter> {
  private final Provider<Api> apiProvider;
  private final Provider<ProgramStorage> programStorageProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public ContentPresenter_MembersInjector(
      Provider<Api> apiProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
    this.apiProvider = apiProvider;  
    this.programStorageProvider = programStorageProvider;  
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;  
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<ContentPresenter> create(
      Provider<Api> apiProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
      return new ContentPresenter_MembersInjector(apiProvider, programStorageProvider, mFirebaseAnalyticsProvider, mSharedPreferencesHelperProvider);
  }

  /**
   * Each get() runs at injection time, so the presenter keeps whatever instance the provider
   * returns then; whether it is shared or new depends on the provider.
   */
  @Override
  public void injectMembers(ContentPresenter instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  instance.api = apiProvider.get();  
  instance.programStorage = programStorageProvider.get();  
  instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();  
  instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  /**
   * Single-field versions of injectMembers, with no null check on the instance.
   */
  public static void injectApi(ContentPresenter instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectProgramStorage(ContentPresenter instance, Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectMFirebaseAnalytics(ContentPresenter instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMSharedPreferencesHelper(ContentPresenter instance, Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
