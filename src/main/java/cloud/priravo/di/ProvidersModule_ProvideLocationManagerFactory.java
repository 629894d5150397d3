/*
 * Generated factory for LocationManager. get() pulls a Context from its provider at call time, not
 * at construction, asks the module for the system service, and fails with a NullPointerException
 * if the service is null.
 */
package cloud.priravo.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ProvidersModule module;

  /**
   * Held as a Provider, so the context is resolved on each get() and creating the factory builds
   * nothing.
   */
  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideLocationManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideLocationManagerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideLocationManager(Context)}. */
  public static LocationManager proxyProvideLocationManager(ProvidersModule instance, Context context) {
    // The proxy skips the provider and uses the context the caller passes.
    return Preconditions.checkNotNull(
        instance.provideLocationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
