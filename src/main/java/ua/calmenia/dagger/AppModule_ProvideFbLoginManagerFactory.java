/*
 * Supplies an FbLoginManager from AppModule.provideFbLoginManager, which takes no inputs, so the
 * module is the only state held.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.login.FbLoginManager;

public final class AppModule_ProvideFbLoginManagerFactory implements Factory<FbLoginManager> {
  private final AppModule module;

  public AppModule_ProvideFbLoginManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FbLoginManager get() {
    // Each get repeats the module call, and a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFbLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FbLoginManager> create(AppModule module) {
    return new AppModule_ProvideFbLoginManagerFactory(module);
  }
}
