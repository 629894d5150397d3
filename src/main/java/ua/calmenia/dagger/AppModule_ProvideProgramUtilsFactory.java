/*
 * Supplies a ProgramUtils from AppModule.provideProgramUtils, which takes no arguments, so only
 * the module is kept.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.utils.ProgramUtils;

public final class AppModule_ProvideProgramUtilsFactory implements Factory<ProgramUtils> {
  private final AppModule module;

  public AppModule_ProvideProgramUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgramUtils get() {
    // No instance is kept between calls here; each get asks the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProgramUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramUtils> create(AppModule module) {
    return new AppModule_ProvideProgramUtilsFactory(module);
  }
}
