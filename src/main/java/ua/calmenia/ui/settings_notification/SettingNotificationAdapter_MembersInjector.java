/*
 * Dagger members injector that fills SettingNotificationAdapter's helper field from a provider.
 * The adapter asks for it through App.getComponent().inject(this) in its constructor.
 */
package ua.calmenia.ui.settings_notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

/**
 * A {@link MembersInjector} implementation that injects dependencies directly into declared fields
 * and methods.
 */
public final class SettingNotificationAdapter_MembersInjector
    implements MembersInjector<SettingNotificationAdapter> {
  /**
   * Called again on each injection, so each adapter gets whatever instance the provider returns
   * then.
   */
  private final Provider<SharedPreferencesHelper> helperProvider;

  public SettingNotificationAdapter_MembersInjector(
      Provider<SharedPreferencesHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingNotificationAdapter> create(
      Provider<SharedPreferencesHelper> helperProvider) {
    return new SettingNotificationAdapter_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SettingNotificationAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why the injector sits in the adapter's
    // package.
    instance.helper = helperProvider.get();
  }

  /**
   * Static form that injects only helper, without the null check done in injectMembers.
   */
  public static void injectHelper(
      SettingNotificationAdapter instance, Provider<SharedPreferencesHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
