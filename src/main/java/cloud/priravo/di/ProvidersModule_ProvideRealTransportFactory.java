/*
 * Creates the Transport by passing a RetrofitApiServiceImpl, a Clock, a SharedPreferences and a
 * Gson, each from its own provider, to ProvidersModule.provideRealTransport. Resolution is
 * deferred to get(), which queries the providers in that order and invokes the module method on
 * each call. A null transport is rejected with a NullPointerException. Transport is the first
 * dependency ProvidersModule.provideBeaconActionHistoryPublisher takes, so this factory sits
 * between the API service and the beacon history publisher.
 */
package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealTransportFactory implements Factory<Transport> {
  private final ProvidersModule module;

  /**
   * Its type is exactly what ProvidersModule.provideRealRetrofitApiService returns.
   */
  private final Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ProvidersModule_ProvideRealTransportFactory(
      ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.clockProvider = clockProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Transport get() {
    // If the API service provider throws, the clock, preferences and Gson providers are never
    // queried.
    return Preconditions.checkNotNull(
        module.provideRealTransport(
            retrofitApiServiceProvider.get(),
            clockProvider.get(),
            sharedPreferencesProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Hands its arguments unchanged to the constructor, so their order must match.
   */
  public static ProvidersModule_ProvideRealTransportFactory create(
      ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ProvidersModule_ProvideRealTransportFactory(
        module, retrofitApiServiceProvider, clockProvider, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link ProvidersModule#provideRealTransport(RetrofitApiServiceImpl, Clock, SharedPreferences, Gson)}. */
  public static Transport proxyProvideRealTransport(
      ProvidersModule instance,
      RetrofitApiServiceImpl retrofitApiService,
      Clock clock,
      SharedPreferences sharedPreferences,
      Gson gson) {
    // Calls the module with caller-resolved values and keeps the non-null rule of get().
    return Preconditions.checkNotNull(
        instance.provideRealTransport(retrofitApiService, clock, sharedPreferences, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
