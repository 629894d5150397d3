/*
 * Supplies a PlayServiceManager by passing a Context, a LocationHelper and a PermissionChecker
 * from their providers into ProvidersModule.providePlayServiceManager. get() is annotated
 * @Nullable and returns the module's result without a null check, so null may be injected. There
 * is no static proxy; the class offers only the constructor and create().
 */
package cloud.priravo.di;

import android.content.Context;
import android.support.annotation.Nullable;

import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePlayServiceManagerFactory implements Factory<PlayServiceManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationHelper> locationProvider;

  private final Provider<PermissionChecker> checkerProvider;

  public ProvidersModule_ProvidePlayServiceManagerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationProvider,
      Provider<PermissionChecker> checkerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.checkerProvider = checkerProvider;
  }

  @Nullable
  @Override
  public PlayServiceManager get() {
    // The result is returned as is; ProvidersModule.provideGeofenceManager takes a
    // PlayServiceManager argument, so a null here can be passed on when that method is fed from
    // this factory.
    return module.providePlayServiceManager(
        contextProvider.get(), locationProvider.get(), checkerProvider.get());
  }

  /**
   * Passes its arguments unchanged to the constructor in the same order.
   */
  public static ProvidersModule_ProvidePlayServiceManagerFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationProvider,
      Provider<PermissionChecker> checkerProvider) {
    return new ProvidersModule_ProvidePlayServiceManagerFactory(
        module, contextProvider, locationProvider, checkerProvider);
  }
}
