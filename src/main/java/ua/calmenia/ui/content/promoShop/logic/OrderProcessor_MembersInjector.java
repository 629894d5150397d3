/*
 * Supplies an existing OrderProcessor with its ShopApi, read from the captured provider on every
 * injectMembers call. create is only a static shortcut to the constructor.
 */
package ua.calmenia.ui.content.promoShop.logic;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.ShopApi;

public final class OrderProcessor_MembersInjector
    implements MembersInjector<OrderProcessor> {
  private final Provider<ShopApi> shopApiProvider;

  public OrderProcessor_MembersInjector(Provider<ShopApi> shopApiProvider) {
    this.shopApiProvider = shopApiProvider;
  }

  public static MembersInjector<OrderProcessor> create(
      Provider<ShopApi> shopApiProvider) {
    return new OrderProcessor_MembersInjector(shopApiProvider);
  }

  @Override
  public void injectMembers(OrderProcessor instance) {
    // A null processor fails fast with a descriptive NullPointerException, and the provider is not
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopApi = shopApiProvider.get();
  }
}
