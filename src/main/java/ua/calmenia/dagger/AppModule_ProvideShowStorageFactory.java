/*
 * Supplies ProgramStorage by calling AppModule.provideShowStorage() on every get(). The factory
 * keeps no cache, so whether one instance is reused depends on what the module method returns. A
 * null result is rejected.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.db.ProgramStorage;

public final class AppModule_ProvideShowStorageFactory implements Factory<ProgramStorage> {
  private final AppModule module;

  public AppModule_ProvideShowStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgramStorage get() {
    return Preconditions.checkNotNull(
        module.provideShowStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramStorage> create(AppModule module) {
    return new AppModule_ProvideShowStorageFactory(module);
  }
}
