/*
 * Adapts AppModule.provideAdsActivitiesCounterHelper to Dagger's Factory interface: get() pulls a
 * Context and a ProgramStorage from their providers, passes them to the module method and returns
 * the result. The module method is called again on every get(), so this class keeps no instance of
 * its own.
 */
package ua.calmenia.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.ProgramStorage;
import ua.calmenia.utils.AdsActivitiesCounterHelper;

public final class AppModule_ProvideAdsActivitiesCounterHelperFactory implements Factory<AdsActivitiesCounterHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  public AppModule_ProvideAdsActivitiesCounterHelperFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ProgramStorage> programStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.programStorageProvider = programStorageProvider;
  }

  @Override
  public AdsActivitiesCounterHelper get() {
    // Java evaluates arguments left to right, so the context provider is asked before the program
    // storage provider. A null result from the module method throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideAdsActivitiesCounterHelper(
            contextProvider.get(), programStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsActivitiesCounterHelper> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ProgramStorage> programStorageProvider) {
    return new AppModule_ProvideAdsActivitiesCounterHelperFactory(
        module, contextProvider, programStorageProvider);
  }
}
