/*
 * Adapts ProvidersModule.provideAndroidHandlerManager, which takes no arguments, into a Dagger
 * Factory. get and the static proxy both call the module and throw a NullPointerException with the
 * fixed message if it returns null.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.HandlerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideAndroidHandlerManagerFactory
    implements Factory<HandlerManager> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideAndroidHandlerManagerFactory(ProvidersModule module) {
    this.module = module;
  }

  /**
   * Without a wrapper, each get asks the module again. DaggerComponent wraps this factory in
   * DoubleCheck, so there the module is called once per component.
   */
  @Override
  public HandlerManager get() {
    return Preconditions.checkNotNull(
        module.provideAndroidHandlerManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideAndroidHandlerManagerFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideAndroidHandlerManagerFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideAndroidHandlerManager()}. */
  public static HandlerManager proxyProvideAndroidHandlerManager(ProvidersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAndroidHandlerManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
