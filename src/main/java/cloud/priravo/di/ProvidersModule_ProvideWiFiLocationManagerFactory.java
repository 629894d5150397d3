/*
 * Generated factory for WiFiLocationManager. get() passes the provider's Context to
 * provideWiFiLocationManager, which creates the manager and calls its onCreate before returning
 * it. Each get() therefore builds and initialises a new manager, and only the component's
 * singleton scope keeps it to one.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.wifi.WiFiLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideWiFiLocationManagerFactory implements Factory<WiFiLocationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideWiFiLocationManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WiFiLocationManager get() {
    return Preconditions.checkNotNull(
        module.provideWiFiLocationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideWiFiLocationManagerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideWiFiLocationManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideWiFiLocationManager(Context)}. */
  public static WiFiLocationManager proxyProvideWiFiLocationManager(ProvidersModule instance, Context context) {
    // Calling this proxy twice creates two managers and runs onCreate on each of them.
    return Preconditions.checkNotNull(
        instance.provideWiFiLocationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
