/*
 * Supplies the ShopApi binding by calling AppModule.provideShopApi() on every get(). A null result
 * is turned into a NullPointerException with the given message. create() is a static way to build
 * the factory.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.api.ShopApi;

public final class AppModule_ProvideShopApiFactory implements Factory<ShopApi> {
    private final AppModule module;

    public AppModule_ProvideShopApiFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ShopApi get() {
        return Preconditions.checkNotNull(
                module.provideShopApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShopApi> create(AppModule module) {
        return new AppModule_ProvideShopApiFactory(module);
    }
}
