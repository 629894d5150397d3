/*
 * Provides a ServiceScheduler by calling ProvidersModule.provideIntentScheduler with a Context, an
 * AlarmManager, a Clock and a PersistentIntegerCounter obtained from providers. The constructor
 * stores the providers without resolving them; get() resolves all four and runs the module method
 * each time it is called. A null from the module is rejected with a NullPointerException, as is a
 * null from the static proxy, which skips the providers and takes already resolved values.
 */
package cloud.priravo.di;

import android.app.AlarmManager;
import android.content.Context;

import cloud.priravo.sdk.internal.PersistentIntegerCounter;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideIntentSchedulerFactory implements Factory<ServiceScheduler> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Clock> clockProvider;

  /**
   * The counter type handed to the scheduler is also the one
   * ProvidersModule.providePersistentIntegerCounter builds from a SharedPreferences.
   */
  private final Provider<PersistentIntegerCounter> persistentIntegerCounterProvider;

  public ProvidersModule_ProvideIntentSchedulerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Clock> clockProvider,
      Provider<PersistentIntegerCounter> persistentIntegerCounterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.clockProvider = clockProvider;
    this.persistentIntegerCounterProvider = persistentIntegerCounterProvider;
  }

  @Override
  public ServiceScheduler get() {
    // Arguments are resolved in parameter order (context, alarm manager, clock, counter); an
    // exception from any provider aborts before the module is invoked.
    return Preconditions.checkNotNull(
        module.provideIntentScheduler(
            contextProvider.get(), alarmManagerProvider.get(), clockProvider.get(), persistentIntegerCounterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same argument order as the constructor, to which it passes everything
   * unchanged.
   */
  public static ProvidersModule_ProvideIntentSchedulerFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Clock> clockProvider,
      Provider<PersistentIntegerCounter> persistentIntegerCounterProvider) {
    return new ProvidersModule_ProvideIntentSchedulerFactory(
        module, contextProvider, alarmManagerProvider, clockProvider, persistentIntegerCounterProvider);
  }

  /** Proxies {@link ProvidersModule#provideIntentScheduler(Context, AlarmManager, Clock, PersistentIntegerCounter)}. */
  public static ServiceScheduler proxyProvideIntentScheduler(
      ProvidersModule instance, Context context, AlarmManager alarmManager, Clock clock, PersistentIntegerCounter persistentIntegerCounter) {
    // Direct call for code that already holds the four dependencies; it behaves like get() apart
    // from skipping the providers.
    return Preconditions.checkNotNull(
        instance.provideIntentScheduler(context, alarmManager, clock, persistentIntegerCounter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
