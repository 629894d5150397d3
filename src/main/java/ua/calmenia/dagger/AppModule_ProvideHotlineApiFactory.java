/*
 * Supplies a HotlineApi from AppModule.provideHotlineApi, which takes no arguments. The Hotline
 * and Philips processor-holder factories accept it through a Provider<HotlineApi>.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.api.HotlineApi;

public final class AppModule_ProvideHotlineApiFactory implements Factory<HotlineApi> {
  private final AppModule module;

  public AppModule_ProvideHotlineApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HotlineApi get() {
    // Each get repeats the module call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHotlineApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotlineApi> create(AppModule module) {
    return new AppModule_ProvideHotlineApiFactory(module);
  }
}
