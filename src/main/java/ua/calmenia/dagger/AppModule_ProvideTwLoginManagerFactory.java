/*
 * Supplies TwitterLoginManager by calling the wrapped AppModule's provideTwLoginManager() on each
 * get(). Preconditions.checkNotNull turns a null result into a NullPointerException with the
 * message shown, so callers never receive null.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.login.TwitterLoginManager;

public final class AppModule_ProvideTwLoginManagerFactory
    implements Factory<TwitterLoginManager> {
  private final AppModule module;

  public AppModule_ProvideTwLoginManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TwitterLoginManager get() {
    return Preconditions.checkNotNull(
        module.provideTwLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwitterLoginManager> create(AppModule module) {
    return new AppModule_ProvideTwLoginManagerFactory(module);
  }
}
