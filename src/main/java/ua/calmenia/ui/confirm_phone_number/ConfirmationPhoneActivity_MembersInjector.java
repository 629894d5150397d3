/*
 * Fills the sharedPreferencesHelper and api fields of ConfirmationPhoneActivity from Dagger
 * providers, either both at once through injectMembers or one at a time through the static
 * methods.
 */
package ua.calmenia.ui.confirm_phone_number;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;

public final class ConfirmationPhoneActivity_MembersInjector implements MembersInjector<ConfirmationPhoneActivity> {

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<Api> apiProvider;

  /**
   * Holds the providers; each get() call on them decides the instance, so any sharing follows how
   * each provider is scoped.
   */
  public ConfirmationPhoneActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Api> apiProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ConfirmationPhoneActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Api> apiProvider) {
    return new ConfirmationPhoneActivity_MembersInjector(sharedPreferencesHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(ConfirmationPhoneActivity instance) {
    // Rejects a null activity before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * Single-field variant with no null check; a null instance fails on the field write.
   */
  public static void injectSharedPreferencesHelper(
      ConfirmationPhoneActivity instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectApi(ConfirmationPhoneActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
