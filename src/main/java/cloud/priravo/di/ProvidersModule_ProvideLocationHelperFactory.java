/*
 * Provides a LocationHelper by passing a LocationManager and a SettingsManager, each taken from
 * its provider, to ProvidersModule.provideLocationHelper. Each get() resolves both and runs the
 * module method again, and a null result is rejected with a NullPointerException. The helper
 * produced here is one of the inputs ProvidersModule.providePlayServiceManager accepts.
 */
package cloud.priravo.di;

import android.location.LocationManager;

import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationHelperFactory implements Factory<LocationHelper> {
  private final ProvidersModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ProvidersModule_ProvideLocationHelperFactory(
      ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LocationHelper get() {
    // LocationManager is resolved before SettingsManager; a provider that throws prevents the
    // module call.
    return Preconditions.checkNotNull(
        module.provideLocationHelper(
            locationManagerProvider.get(), settingsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order matches the constructor, which receives them unchanged.
   */
  public static ProvidersModule_ProvideLocationHelperFactory create(
      ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ProvidersModule_ProvideLocationHelperFactory(
        module, locationManagerProvider, settingsManagerProvider);
  }

  /**
   * Proxies {@link ProvidersModule#provideLocationHelper(LocationManager, SettingsManager)}.
   */
  public static LocationHelper proxyProvideLocationHelper(
      ProvidersModule instance, LocationManager locationManager, SettingsManager settingsManager) {
    // Applies the non-null rule of get() to values the caller passes in directly.
    return Preconditions.checkNotNull(
        instance.provideLocationHelper(locationManager, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
