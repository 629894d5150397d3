/*
 * Provides the Clock returned by ProvidersModule.provideRealClock; it needs no other dependencies,
 * so it holds only the module. Each get() calls the module method again and rejects a null result
 * with a NullPointerException.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideRealClockFactory implements Factory<Clock> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideRealClockFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    // Clock is also an input to the transport, intent scheduler and beacon history publisher
    // module methods.
    return Preconditions.checkNotNull(
        module.provideRealClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideRealClockFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideRealClockFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideRealClock()}. */
  public static Clock proxyProvideRealClock(ProvidersModule instance) {
    // Same check as get() on a module instance passed in by the caller.
    return Preconditions.checkNotNull(
        instance.provideRealClock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
