/*
 * Sets the locationHelper and prefs fields on an already-built AbstractScanner, with values taken
 * from two providers, as a Dagger MembersInjector.
 */
package cloud.priravo.sdk.scanner;

import android.content.SharedPreferences;

import cloud.priravo.sdk.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractScanner_MembersInjector implements MembersInjector<AbstractScanner> {
  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AbstractScanner_MembersInjector(
      Provider<LocationHelper> locationHelperProvider, Provider<SharedPreferences> prefsProvider) {
    this.locationHelperProvider = locationHelperProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AbstractScanner> create(
      Provider<LocationHelper> locationHelperProvider, Provider<SharedPreferences> prefsProvider) {
    return new AbstractScanner_MembersInjector(locationHelperProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AbstractScanner instance) {
    // The location helper is set before prefs, and each value comes from its own get() call at
    // injection time.
    injectLocationHelper(instance, locationHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a value set the field without a provider;
   * whatever is passed, null included, is written as is.
   */
  public static void injectLocationHelper(
      AbstractScanner instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPrefs(AbstractScanner instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
