/*
 * Builds the RetrofitApiServiceImpl by calling ProvidersModule.provideRealRetrofitApiService with
 * a Context, a Gson instance and a PlatformIdentifier drawn from providers. get() resolves the
 * three providers in that order and runs the module method on every call, rejecting a null with a
 * NullPointerException. The resulting service is the first argument
 * ProvidersModule.provideRealTransport expects, and the PlatformIdentifier type is the one
 * ProvidersModule.provideAndroidPlatformIdentifier produces.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealRetrofitApiServiceFactory
    implements Factory<RetrofitApiServiceImpl> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * If this provider is bound to the module's PlatformIdentifier method, resolving it in turn
   * needs a Context and a SharedPreferences.
   */
  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  public ProvidersModule_ProvideRealRetrofitApiServiceFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.platformIdentifierProvider = platformIdentifierProvider;
  }

  @Override
  public RetrofitApiServiceImpl get() {
    // An exception from the Context or Gson provider stops the call before the PlatformIdentifier
    // is resolved.
    return Preconditions.checkNotNull(
        module.provideRealRetrofitApiService(
            contextProvider.get(), gsonProvider.get(), platformIdentifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static ProvidersModule_ProvideRealRetrofitApiServiceFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    return new ProvidersModule_ProvideRealRetrofitApiServiceFactory(
        module, contextProvider, gsonProvider, platformIdentifierProvider);
  }

  /**
   * Proxies {@link ProvidersModule#provideRealRetrofitApiService(Context, Gson,
   * PlatformIdentifier)}.
   */
  public static RetrofitApiServiceImpl proxyProvideRealRetrofitApiService(
      ProvidersModule instance,
      Context context,
      Gson gson,
      PlatformIdentifier platformIdentifier) {
    // Direct module call for callers with resolved dependencies, under the same non-null rule.
    return Preconditions.checkNotNull(
        instance.provideRealRetrofitApiService(context, gson, platformIdentifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
