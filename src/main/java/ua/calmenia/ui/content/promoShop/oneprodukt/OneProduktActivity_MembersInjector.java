/*
 * Injects the SharedPreferencesHelper field of an OneProduktActivity the caller has already
 * created. The stored provider is asked for a value each time injectMembers runs, and the
 * constructor and create only capture that provider.
 */
package ua.calmenia.ui.content.promoShop.oneprodukt;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class OneProduktActivity_MembersInjector
    implements MembersInjector<OneProduktActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public OneProduktActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<OneProduktActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new OneProduktActivity_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(OneProduktActivity instance) {
    // The null check runs before the provider is consulted, so a null activity never triggers a
    // lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
