/*
 * Wraps ProvidersModule.provideAlarmManager as a Dagger Factory. On every call, get asks the
 * stored context provider for a Context, passes it to the module and turns a null result into a
 * NullPointerException with the fixed message. The static proxy applies the same check to a
 * Context the caller already holds.
 */
package cloud.priravo.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAlarmManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here. DaggerComponent wraps this factory in DoubleCheck, so there the module
   * is asked once per component.
   */
  @Override
  public AlarmManager get() {
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideAlarmManagerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideAlarmManager(Context)}. */
  public static AlarmManager proxyProvideAlarmManager(ProvidersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAlarmManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
