/*
 * Adapts ProvidersModule.provideAndroidPlatform into a Dagger Factory. get resolves a Context from
 * the stored provider, calls the module with it, and turns a null result into a
 * NullPointerException with the fixed message. The static proxy does the same with a
 * caller-supplied Context, and create builds the factory DaggerComponent wraps in DoubleCheck.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformFactory implements Factory<Platform> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAndroidPlatformFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Not cached here, so two direct get calls may ask the module for two platforms; caching comes
   * only from the DoubleCheck wrapper.
   */
  @Override
  public Platform get() {
    return Preconditions.checkNotNull(
        module.provideAndroidPlatform(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideAndroidPlatformFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAndroidPlatformFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideAndroidPlatform(Context)}. */
  public static Platform proxyProvideAndroidPlatform(ProvidersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAndroidPlatform(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
