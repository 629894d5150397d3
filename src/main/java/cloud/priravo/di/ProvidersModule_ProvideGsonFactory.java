/*
 * Generated factory for the Gson binding. provideGson makes a new Gson on every get(), so one
 * shared instance exists only through the component's singleton caching.
 */
package cloud.priravo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no other bindings; only the module is held.
 */
public final class ProvidersModule_ProvideGsonFactory implements Factory<Gson> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideGsonFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Throws a NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideGsonFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideGson()}. */
  public static Gson proxyProvideGson(ProvidersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
