/*
 * Populates the shopApi and sharedPreferencesHelper fields of an existing OrderActivity from two
 * providers captured at construction. Each injectMembers call asks both providers again, ShopApi
 * first. If the ShopApi lookup throws, the preferences field is left untouched.
 */
package ua.calmenia.ui.content.promoShop.orderUI;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.ShopApi;
import ua.calmenia.db.SharedPreferencesHelper;

public final class OrderActivity_MembersInjector
    implements MembersInjector<OrderActivity> {
  private final Provider<ShopApi> shopApiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public OrderActivity_MembersInjector(
      Provider<ShopApi> shopApiProvider, 
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.shopApiProvider = shopApiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<ShopApi> shopApiProvider, 
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new OrderActivity_MembersInjector(shopApiProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // A null activity is rejected with a clear message rather than failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopApi = shopApiProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
