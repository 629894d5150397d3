/*
 * Supplies an ObservableNewsDb by passing the GeneralDbHelper from its provider to
 * AppModule.provideObservableNewsDb. The ObservableSecondScreenRepo factory takes the result as
 * one of its four stores.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.cashe.GeneralDbHelper;
import ua.calmenia.db.cashe.ObservableNewsDb;

public final class AppModule_ProvideObservableNewsDbFactory implements Factory<ObservableNewsDb> {
  private final AppModule module;

  private final Provider<GeneralDbHelper> generalDbHelperProvider;

  public AppModule_ProvideObservableNewsDbFactory(AppModule module,
      Provider<GeneralDbHelper> generalDbHelperProvider) {
    this.module = module;
    this.generalDbHelperProvider = generalDbHelperProvider;
  }

  @Override
  public ObservableNewsDb get() {
    // The GeneralDbHelper is requested anew on each get before the module runs. A null
    // ObservableNewsDb throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideObservableNewsDb(generalDbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableNewsDb> create(AppModule module,
      Provider<GeneralDbHelper> generalDbHelperProvider) {
    return new AppModule_ProvideObservableNewsDbFactory(module, generalDbHelperProvider);
  }
}
