/*
 * Supplies an OntheioApi from AppModule.provideOntheioApi, which takes no inputs, so the module is
 * the only field.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.api.OntheioApi;

public final class AppModule_ProvideOntheioApiFactory implements Factory<OntheioApi> {
  private final AppModule module;

  public AppModule_ProvideOntheioApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OntheioApi get() {
    // Each get calls the module again, and a null return throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideOntheioApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OntheioApi> create(AppModule module) {
    return new AppModule_ProvideOntheioApiFactory(module);
  }
}
