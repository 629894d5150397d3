/*
 * Sets the SharedPreferencesHelper field on an existing MyOrdersFragment from a provider captured
 * at construction. The provider is queried only when injectMembers is called, once per call.
 */
package ua.calmenia.ui.content.promoShop;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class MyOrdersFragment_MembersInjector
    implements MembersInjector<MyOrdersFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public MyOrdersFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<MyOrdersFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MyOrdersFragment_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyOrdersFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before the provider is
    // touched, so a missing target never triggers a lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
