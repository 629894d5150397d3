/*
 * Generated factory for SettingsManager. On get() it resolves the Transport and then the settings
 * SharedPreferences from their providers, passes both to provideSettingsManager, and rejects a
 * null result. Because the providers are read only inside get(), creating the factory builds
 * neither dependency.
 */
package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final ProvidersModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<SharedPreferences> settingsSharedPrefsProvider;

  public ProvidersModule_ProvideSettingsManagerFactory(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
  }

  @Override
  public SettingsManager get() {
    // Java evaluates arguments left to right, so the transport is obtained before the preferences
    // on every call.
    return Preconditions.checkNotNull(
        module.provideSettingsManager(transportProvider.get(), settingsSharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideSettingsManagerFactory create(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    return new ProvidersModule_ProvideSettingsManagerFactory(
        module, transportProvider, settingsSharedPrefsProvider);
  }

  /** Proxies {@link ProvidersModule#provideSettingsManager(Transport, SharedPreferences)}. */
  public static SettingsManager proxyProvideSettingsManager(
      ProvidersModule instance, Transport transport, SharedPreferences settingsSharedPrefs) {
    // Takes both dependencies directly, for a caller that has already resolved them.
    return Preconditions.checkNotNull(
        instance.provideSettingsManager(transport, settingsSharedPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
