/*
 * Supplies an ObservableDetailParticipantsDb by wrapping the GeneralDbHelper from its provider
 * with AppModule.provideObservableDetailParticipantsDb. The result is one of the four stores the
 * ObservableSecondScreenRepo factory takes.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.cashe.GeneralDbHelper;
import ua.calmenia.db.cashe.ObservableDetailParticipantsDb;

public final class AppModule_ProvideObservableDetailParticipantsDbFactory
    implements Factory<ObservableDetailParticipantsDb> {
  private final AppModule module;

  /**
   * Whether stores share one GeneralDbHelper depends on the provider passed here, since this class
   * asks it on every get.
   */
  private final Provider<GeneralDbHelper> generalDbHelperProvider;

  public AppModule_ProvideObservableDetailParticipantsDbFactory(
      AppModule module,
      Provider<GeneralDbHelper> generalDbHelperProvider) {
    this.module = module;
    this.generalDbHelperProvider = generalDbHelperProvider;
  }

  @Override
  public ObservableDetailParticipantsDb get() {
    // A fresh module call happens per get, and a null return throws NullPointerException instead
    // of being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideObservableDetailParticipantsDb(generalDbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableDetailParticipantsDb> create(
      AppModule module, Provider<GeneralDbHelper> generalDbHelperProvider) {
    return new AppModule_ProvideObservableDetailParticipantsDbFactory(
        module, generalDbHelperProvider);
  }
}
