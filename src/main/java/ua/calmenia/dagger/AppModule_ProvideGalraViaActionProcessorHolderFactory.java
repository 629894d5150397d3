/*
 * Passes an Api, a DBHelper and a SharedPreferencesHelper through
 * AppModule.provideGalraViaActionProcessorHolder. The constructor and create only store the module
 * and the three providers, so no dependency is resolved until get runs. Its inputs are the same
 * three types as the license-agreements factory in this package.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.galraVia.GalraViaActionProcessorHolder;

/**
 * Builds an GalraViaActionProcessorHolder from an Api, a DBHelper and a SharedPreferencesHelper,
 * each fetched from its provider anew on every get call.
 */
public final class AppModule_ProvideGalraViaActionProcessorHolderFactory
    implements Factory<GalraViaActionProcessorHolder> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideGalraViaActionProcessorHolderFactory(AppModule module,
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public GalraViaActionProcessorHolder get() {
    // Java evaluates these arguments left to right, so the Api provider is asked first, then
    // DBHelper, then SharedPreferencesHelper. An exception from any provider stops get before the
    // module is reached, and a null holder throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGalraViaActionProcessorHolder(
            apiProvider.get(),
            dbHelperProvider.get(),
            sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards straight to the constructor and returns the instance typed as Factory, so callers see
   * only get.
   */
  public static Factory<GalraViaActionProcessorHolder> create(AppModule module,
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideGalraViaActionProcessorHolderFactory(
        module, apiProvider, dbHelperProvider, sharedPreferencesHelperProvider);
  }
}
