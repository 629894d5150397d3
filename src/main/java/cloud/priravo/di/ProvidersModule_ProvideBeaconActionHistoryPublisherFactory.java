/*
 * Builds a BeaconActionHistoryPublisher for injection by handing six dependencies (a Transport,
 * Clock, HandlerManager, SharedPreferences, Gson and InternalStorageJsonUtil) to
 * ProvidersModule.provideBeaconActionHistoryPublisher. The constructor only stores the module and
 * the providers, and nothing is resolved until get() is called. Each get() resolves every provider
 * and calls the module method anew, so whether one publisher is shared depends on how this factory
 * is wrapped, not on this class. A null from the module becomes a NullPointerException.
 */
package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.scanner.BeaconActionHistoryPublisher;
import cloud.priravo.sdk.storage.InternalStorageJsonUtil;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideBeaconActionHistoryPublisherFactory implements Factory<BeaconActionHistoryPublisher> {
  private final ProvidersModule module;

  /**
   * Each provider field is queried only inside get(), never in the constructor, so building the
   * factory triggers no dependency construction.
   */
  private final Provider<Transport> transportProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<InternalStorageJsonUtil> internalStorageJsonUtilProvider;

  public ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<InternalStorageJsonUtil> internalStorageJsonUtilProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.clockProvider = clockProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.internalStorageJsonUtilProvider = internalStorageJsonUtilProvider;
  }

  @Override
  public BeaconActionHistoryPublisher get() {
    // The six providers are queried in parameter order, transport first and the JSON storage
    // helper last, so any side effects of building those dependencies happen in that order; an
    // exception from one provider stops the chain before the module runs.
    return Preconditions.checkNotNull(
        module.provideBeaconActionHistoryPublisher(
            transportProvider.get(), clockProvider.get(), handlerManagerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), internalStorageJsonUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it passes its arguments straight through, so
   * their order must match the constructor's.
   */
  public static ProvidersModule_ProvideBeaconActionHistoryPublisherFactory create(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<InternalStorageJsonUtil> internalStorageJsonUtilProvider) {
    return new ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(
        module, transportProvider, clockProvider, handlerManagerProvider, sharedPreferencesProvider, gsonProvider, internalStorageJsonUtilProvider);
  }

  /** Proxies {@link ProvidersModule#provideBeaconActionHistoryPublisher(Transport, Clock, HandlerManager, SharedPreferences, Gson, InternalStorageJsonUtil)}. */
  public static BeaconActionHistoryPublisher proxyProvideBeaconActionHistoryPublisher(
      ProvidersModule instance, Transport transport, Clock clock, HandlerManager handlerManager, SharedPreferences sharedPreferences, Gson gson, InternalStorageJsonUtil internalStorageJsonUtil) {
    // Calls the module directly with already resolved values and applies the same non-null rule as
    // get(), for callers that manage the dependencies themselves.
    return Preconditions.checkNotNull(
        instance.provideBeaconActionHistoryPublisher(transport, clock, handlerManager, sharedPreferences, gson, internalStorageJsonUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
