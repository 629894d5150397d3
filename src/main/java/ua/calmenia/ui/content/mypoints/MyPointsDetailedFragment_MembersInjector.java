/*
 * Sets the four injected fields of MyPointsDetailedFragment, namely the api, the preferences
 * helper, the program utilities and Firebase analytics, from Dagger providers. create builds an
 * injector from the providers, and injectMembers rejects a null target and then takes one value
 * from each provider in turn. The static inject methods each set one field on its own, so a caller
 * can supply dependencies separately.
 */
package ua.calmenia.ui.content.mypoints;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class MyPointsDetailedFragment_MembersInjector implements MembersInjector<MyPointsDetailedFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  /**
   * Holds providers rather than values, so each injectMembers call asks them again at that moment.
   */
  public MyPointsDetailedFragment_MembersInjector(Provider<Api> apiProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.apiProvider = apiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<MyPointsDetailedFragment> create(Provider<Api> apiProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new MyPointsDetailedFragment_MembersInjector(apiProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(MyPointsDetailedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's injected fields have no access modifier, which is why this class lives in the
    // same package and assigns them directly.
    instance.api = apiProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectApi(MyPointsDetailedFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectSharedPreferencesHelper(MyPointsDetailedFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMProgramUtils(MyPointsDetailedFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectMFirebaseAnalytics(MyPointsDetailedFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
