/*
 * Supplies a GeofenceManager by passing a Context, SettingsManager, SharedPreferences, Gson and
 * PlayServiceManager from providers into ProvidersModule.provideGeofenceManager. Unlike the
 * factories that wrap their result in Preconditions, get() is marked @Nullable and returns the
 * module's result unchecked, so null can reach injection sites and consumers must handle it. The
 * class offers no static proxy method, only the constructor and create(). Every get() resolves all
 * five providers and calls the module again.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideGeofenceManagerFactory implements Factory<GeofenceManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlayServiceManager> playProvider;

  public ProvidersModule_ProvideGeofenceManagerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.playProvider = playProvider;
  }

  @Nullable
  @Override
  public GeofenceManager get() {
    // No null check here: a null return from the module is passed straight through to the caller,
    // as the @Nullable on get() allows.
    return module.provideGeofenceManager(
        contextProvider.get(), settingsProvider.get(), preferencesProvider.get(), gsonProvider.get(), playProvider.get());
  }

  /**
   * Passes its arguments unchanged to the constructor, so both must keep the same parameter order.
   */
  public static ProvidersModule_ProvideGeofenceManagerFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playProvider) {
    return new ProvidersModule_ProvideGeofenceManagerFactory(
        module, contextProvider, settingsProvider, preferencesProvider, gsonProvider, playProvider);
  }
}
