/*
 * Provides a PersistentIntegerCounter built by ProvidersModule.providePersistentIntegerCounter
 * from a SharedPreferences taken from its provider. The factory stores only the module and that
 * provider; get() resolves the preferences and invokes the module each time. A null counter is
 * rejected with a NullPointerException. ProvidersModule.provideIntentScheduler consumes this
 * counter type as one of its arguments.
 */
package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.PersistentIntegerCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePersistentIntegerCounterFactory implements Factory<PersistentIntegerCounter> {
  private final ProvidersModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProvidersModule_ProvidePersistentIntegerCounterFactory(
      ProvidersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistentIntegerCounter get() {
    // Which SharedPreferences backs the counter is decided by whatever provider is bound for that
    // type, not here.
    return Preconditions.checkNotNull(
        module.providePersistentIntegerCounter(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvidePersistentIntegerCounterFactory create(
      ProvidersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProvidersModule_ProvidePersistentIntegerCounterFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link ProvidersModule#providePersistentIntegerCounter(SharedPreferences)}. */
  public static PersistentIntegerCounter proxyProvidePersistentIntegerCounter(
      ProvidersModule instance, SharedPreferences sharedPreferences) {
    // Runs the module method on a caller-supplied SharedPreferences under the same non-null rule.
    return Preconditions.checkNotNull(
        instance.providePersistentIntegerCounter(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
