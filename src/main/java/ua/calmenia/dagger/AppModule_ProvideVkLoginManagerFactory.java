/*
 * Supplies VkLoginManager by calling the wrapped AppModule's provideVkLoginManager() on each
 * get(). Preconditions.checkNotNull turns a null result into a NullPointerException with the
 * message shown, so callers never receive null.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.login.VkLoginManager;

public final class AppModule_ProvideVkLoginManagerFactory
    implements Factory<VkLoginManager> {
  private final AppModule module;

  public AppModule_ProvideVkLoginManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VkLoginManager get() {
    return Preconditions.checkNotNull(
        module.provideVkLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkLoginManager> create(AppModule module) {
    return new AppModule_ProvideVkLoginManagerFactory(module);
  }
}
