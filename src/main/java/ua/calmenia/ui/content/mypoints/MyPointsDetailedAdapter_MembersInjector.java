/*
 * Fills the api and sharedPreferencesHelper fields of a MyPointsDetailedAdapter from two Dagger
 * providers. create wraps the providers in an injector, and injectMembers takes one value from
 * each provider and assigns it. The two static helpers each set a single field, so a caller can
 * supply one dependency without the other.
 */
package ua.calmenia.ui.content.mypoints;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;

public final class MyPointsDetailedAdapter_MembersInjector implements MembersInjector<MyPointsDetailedAdapter> {
  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Keeps the providers rather than their values, so each injectMembers call asks them again at
   * that moment.
   */
  public MyPointsDetailedAdapter_MembersInjector(Provider<Api> apiProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.apiProvider = apiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<MyPointsDetailedAdapter> create(Provider<Api> apiProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MyPointsDetailedAdapter_MembersInjector(apiProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyPointsDetailedAdapter instance) {
    // Rejects a null target before any provider is queried, so no value is fetched for an instance
    // that cannot hold it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectApi(MyPointsDetailedAdapter instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectSharedPreferencesHelper(MyPointsDetailedAdapter instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
