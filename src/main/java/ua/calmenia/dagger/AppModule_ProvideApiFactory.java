package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.api.Api;

/**
 * Supplies Api with no inputs; each get reruns provideApi, so the component wraps this factory in
 * DoubleCheck to keep the @Singleton.
 */
public final class AppModule_ProvideApiFactory implements Factory<Api> {
  private final AppModule module;

  public AppModule_ProvideApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Api get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(AppModule module) {
    return new AppModule_ProvideApiFactory(module);
  }
}
