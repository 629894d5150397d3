/*
 * Generated factory for the settings SharedPreferences. get() takes the Context from its provider
 * and calls provideSettingsSharedPrefs, which opens the file named SETTINGS_PREFERENCES in private
 * mode; a null result throws a NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideSettingsSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideSettingsSharedPrefsFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSettingsSharedPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideSettingsSharedPrefsFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideSettingsSharedPrefsFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideSettingsSharedPrefs(Context)}. */
  public static SharedPreferences proxyProvideSettingsSharedPrefs(ProvidersModule instance, Context context) {
    // Does the same for a caller that already holds the context.
    return Preconditions.checkNotNull(
        instance.provideSettingsSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
