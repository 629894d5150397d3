/*
 * Supplies a GPlusLoginManager from AppModule.provideGPlusLoginManager, which needs no other
 * dependency, so only the module is stored.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.login.GPlusLoginManager;

public final class AppModule_ProvideGPlusLoginManagerFactory implements Factory<GPlusLoginManager> {
  private final AppModule module;

  public AppModule_ProvideGPlusLoginManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GPlusLoginManager get() {
    // Each get calls the module anew, and a null return throws NullPointerException rather than
    // being handed on.
    return Preconditions.checkNotNull(
        module.provideGPlusLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GPlusLoginManager> create(AppModule module) {
    return new AppModule_ProvideGPlusLoginManagerFactory(module);
  }
}
