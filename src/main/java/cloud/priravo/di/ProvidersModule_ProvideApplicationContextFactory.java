/*
 * Generated Dagger factory for the Context binding. Each get() calls provideApplicationContext and
 * throws a NullPointerException with the shown message on null. Caching a single instance for
 * @Singleton is done by the component, not here.
 */
package cloud.priravo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no other bindings; only the module is held.
 */
public final class ProvidersModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideApplicationContextFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideApplicationContextFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideApplicationContext()}. */
  public static Context proxyProvideApplicationContext(ProvidersModule instance) {
    // Runs the same null check on a module passed in, for a caller that holds no factory instance.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
