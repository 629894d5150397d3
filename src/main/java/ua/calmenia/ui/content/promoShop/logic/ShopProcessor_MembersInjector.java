/*
 * Gives an existing ShopProcessor its shopApi field, taken from the stored provider each time
 * injectMembers is called. The injector holds no state beyond that provider.
 */
package ua.calmenia.ui.content.promoShop.logic;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.ShopApi;

public final class ShopProcessor_MembersInjector
    implements MembersInjector<ShopProcessor> {
  private final Provider<ShopApi> shopApiProvider;

  public ShopProcessor_MembersInjector(Provider<ShopApi> shopApiProvider) {
    this.shopApiProvider = shopApiProvider;
  }

  public static MembersInjector<ShopProcessor> create(
      Provider<ShopApi> shopApiProvider) {
    return new ShopProcessor_MembersInjector(shopApiProvider);
  }

  @Override
  public void injectMembers(ShopProcessor instance) {
    // A null processor is refused before the ShopApi provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopApi = shopApiProvider.get();
  }
}
