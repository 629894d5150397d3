/*
 * Fills the two @Inject fields of ConfirmationCodeActivity, sharedPreferencesHelper and api, from
 * Dagger providers, either together through injectMembers or one at a time through the static
 * methods.
 */
package ua.calmenia.ui.confirm_phone_number;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;

public final class ConfirmationCodeActivity_MembersInjector implements MembersInjector<ConfirmationCodeActivity> {

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<Api> apiProvider;

  /**
   * Keeps the providers; each injection asks them again, so whether the activity gets a shared or
   * a new instance depends on how each provider is scoped.
   */
  public ConfirmationCodeActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Api> apiProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ConfirmationCodeActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Api> apiProvider) {
    return new ConfirmationCodeActivity_MembersInjector(sharedPreferencesHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(ConfirmationCodeActivity instance) {
    // A null activity fails at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * Fills one field from its provider, without the null check that injectMembers makes; a null
   * instance fails on the field write.
   */
  public static void injectSharedPreferencesHelper(
      ConfirmationCodeActivity instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectApi(ConfirmationCodeActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
