/*
 * Adapts ProvidersModule.provideAndroidBluetoothPlatform into a Dagger Factory. The context comes
 * from the stored provider on each get, and a null platform from the module becomes a
 * NullPointerException with the fixed message. create is the static constructor DaggerComponent
 * uses, and the proxy method runs the same null check on a Context passed in directly.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidBluetoothPlatformFactory
    implements Factory<BluetoothPlatform> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAndroidBluetoothPlatformFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reaches the module again. In DaggerComponent this factory sits behind DoubleCheck,
   * so ProxiCloudService and ProxiCloudSdk end up with one shared platform.
   */
  @Override
  public BluetoothPlatform get() {
    return Preconditions.checkNotNull(
        module.provideAndroidBluetoothPlatform(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideAndroidBluetoothPlatformFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAndroidBluetoothPlatformFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideAndroidBluetoothPlatform(Context)}. */
  public static BluetoothPlatform proxyProvideAndroidBluetoothPlatform(
      ProvidersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAndroidBluetoothPlatform(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
