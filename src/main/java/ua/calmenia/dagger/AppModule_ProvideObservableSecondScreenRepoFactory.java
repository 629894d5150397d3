/*
 * Supplies an ObservableSecondScreenRepo, the widest node in this package: it gathers the
 * Application, an Api, a SharedPreferencesHelper and the four observable stores built on
 * GeneralDbHelper, then passes all seven to AppModule.provideObservableSecondScreenRepo.
 * Construction only records the module and the seven providers, so the chain down to DbCasheHelper
 * and Context is resolved only when get runs. Each store factory calls its GeneralDbHelper
 * provider on every get, so one get here can request a GeneralDbHelper four times unless the
 * providers passed in return a shared instance.
 */
package ua.calmenia.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableDetailParticipantsDb;
import ua.calmenia.db.cashe.ObservableNewsDb;
import ua.calmenia.db.cashe.ObservablePartcipantsDb;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.db.cashe.ObservableShowDb;

public final class AppModule_ProvideObservableSecondScreenRepoFactory
    implements Factory<ObservableSecondScreenRepo> {
  private final AppModule module;

  /**
   * This factory asks for an Application, whereas the database factories in this package take a
   * plain Context.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * This and the next three providers match the types returned by the ObservableShowDb,
   * ObservableNewsDb, ObservablePartcipantsDb and ObservableDetailParticipantsDb factories, each
   * of which takes a Provider<GeneralDbHelper>.
   */
  private final Provider<ObservableShowDb> observableShowDbProvider;

  private final Provider<ObservableNewsDb> observableNewsDbProvider;

  private final Provider<ObservablePartcipantsDb> observablePartcipantsDbProvider;

  private final Provider<ObservableDetailParticipantsDb> observableDetailParticipantsDbProvider;

  public AppModule_ProvideObservableSecondScreenRepoFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ObservableShowDb> observableShowDbProvider,
      Provider<ObservableNewsDb> observableNewsDbProvider,
      Provider<ObservablePartcipantsDb> observablePartcipantsDbProvider,
      Provider<ObservableDetailParticipantsDb> observableDetailParticipantsDbProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.observableShowDbProvider = observableShowDbProvider;
    this.observableNewsDbProvider = observableNewsDbProvider;
    this.observablePartcipantsDbProvider = observablePartcipantsDbProvider;
    this.observableDetailParticipantsDbProvider = observableDetailParticipantsDbProvider;
  }

  @Override
  public ObservableSecondScreenRepo get() {
    // Arguments are evaluated in the order listed, Application first and the detail-participants
    // store last. Any provider that throws aborts get before the module runs, and a null repo
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideObservableSecondScreenRepo(
            applicationProvider.get(),
            apiProvider.get(),
            sharedPreferencesHelperProvider.get(),
            observableShowDbProvider.get(),
            observableNewsDbProvider.get(),
            observablePartcipantsDbProvider.get(),
            observableDetailParticipantsDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each of the seven provider parameters has a distinct type, so a misordered call fails to
   * compile instead of wiring the wrong dependency. The method just forwards to the constructor.
   */
  public static Factory<ObservableSecondScreenRepo> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<Api> apiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ObservableShowDb> observableShowDbProvider,
      Provider<ObservableNewsDb> observableNewsDbProvider,
      Provider<ObservablePartcipantsDb> observablePartcipantsDbProvider,
      Provider<ObservableDetailParticipantsDb> observableDetailParticipantsDbProvider) {
    return new AppModule_ProvideObservableSecondScreenRepoFactory(
        module,
        applicationProvider,
        apiProvider,
        sharedPreferencesHelperProvider,
        observableShowDbProvider,
        observableNewsDbProvider,
        observablePartcipantsDbProvider,
        observableDetailParticipantsDbProvider);
  }
}
