/*
 * A Dagger members injector that fills the three injected fields of the notification settings
 * activity from providers: the API, the program storage and the preferences helper. The fields are
 * package-private, so it writes them directly; injectMembers sets all three at once, while each
 * static method sets one.
 */
package ua.calmenia.ui.settings_notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;

public final class SettingNotificationActivity_MembersInjector
    implements MembersInjector<SettingNotificationActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Only the providers are kept here; nothing is fetched until injection, and then each provider's
   * get runs once per field, so the instances received depend on how each provider is scoped.
   */
  public SettingNotificationActivity_MembersInjector(
      Provider<Api> apiProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.apiProvider = apiProvider;
    this.programStorageProvider = programStorageProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<SettingNotificationActivity> create(
      Provider<Api> apiProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new SettingNotificationActivity_MembersInjector(
        apiProvider, programStorageProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(SettingNotificationActivity instance) {
    // A null activity fails at once with an exception, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.programStorage = programStorageProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * The static setters skip the null check and write the provider's instance straight into the
   * given activity.
   */
  public static void injectApi(SettingNotificationActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectProgramStorage(
      SettingNotificationActivity instance, Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      SettingNotificationActivity instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
