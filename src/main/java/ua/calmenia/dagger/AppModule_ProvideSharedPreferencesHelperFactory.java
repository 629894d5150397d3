/*
 * Supplies a SharedPreferencesHelper built from a Context and a Gson by
 * AppModule.provideSharedPreferencesHelper. The GalraVia, Hotline, LicenseAgreements, Philips and
 * ObservableSecondScreenRepo factories in this package each read it through a
 * Provider<SharedPreferencesHelper>.
 */
package ua.calmenia.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class AppModule_ProvideSharedPreferencesHelperFactory
    implements Factory<SharedPreferencesHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Gson comes from its own provider rather than being built here, so its configuration is decided
   * wherever that provider is bound.
   */
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideSharedPreferencesHelperFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // Context is fetched before Gson, and both are fetched again on each get. A null helper throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSharedPreferencesHelper(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor, returning the instance only as a Factory.
   */
  public static Factory<SharedPreferencesHelper> create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideSharedPreferencesHelperFactory(
        module, contextProvider, gsonProvider);
  }
}
