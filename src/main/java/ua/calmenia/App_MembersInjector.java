/*
 * Dagger members injector for App that fills its two @Inject fields from providers. injectMembers
 * rejects a null instance and then calls get() on each provider in turn; the static helpers set
 * one field each from the provider they are given.
 */
package ua.calmenia;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.login.TwitterLoginManager;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<TwitterLoginManager> twitterLoginManagerProvider;

  public App_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.twitterLoginManagerProvider = twitterLoginManagerProvider;
  }

  public static MembersInjector<App> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider) {
    return new App_MembersInjector(sharedPreferencesHelperProvider, twitterLoginManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      // Fails fast, before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether the same object is shared depends on the
    // provider's scope.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
  }

  /**
   * Static per-field helper that sets only sharedPreferencesHelper; unlike injectMembers it
   * performs no null check on the instance.
   */
  public static void injectSharedPreferencesHelper(
      App instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectTwitterLoginManager(
      App instance, Provider<TwitterLoginManager> twitterLoginManagerProvider) {
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
  }
}
