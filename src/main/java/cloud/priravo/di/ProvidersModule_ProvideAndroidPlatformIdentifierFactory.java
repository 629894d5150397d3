/*
 * Supplies a PlatformIdentifier to Dagger's object graph by passing a Context and a
 * SharedPreferences, each taken from an injected provider, to
 * ProvidersModule.provideAndroidPlatformIdentifier. Each get() call resolves both dependencies
 * from their providers and invokes the module method again, so any caching or scoping must come
 * from whatever wraps this factory. A null result from the module is rejected with a
 * NullPointerException carrying the fixed message instead of being handed to injection sites.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformIdentifierFactory implements Factory<PlatformIdentifier> {
  /**
   * Module whose provide method does the real construction; this factory only gathers its
   * arguments.
   */
  private final ProvidersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<SharedPreferences> settingsSharedPrefsProvider;

  public ProvidersModule_ProvideAndroidPlatformIdentifierFactory(ProvidersModule module,
      Provider<Context> ctxProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
  }

  @Override
  public PlatformIdentifier get() {
    // The Context provider is asked first, then the SharedPreferences provider, then the module
    // method runs; an exception from either provider propagates before the module is called.
    return Preconditions.checkNotNull(
        module.provideAndroidPlatformIdentifier(ctxProvider.get(), settingsSharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideAndroidPlatformIdentifierFactory create(
      ProvidersModule module,
      Provider<Context> ctxProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    return new ProvidersModule_ProvideAndroidPlatformIdentifierFactory(
        module, ctxProvider, settingsSharedPrefsProvider);
  }

  /** Proxies {@link ProvidersModule#provideAndroidPlatformIdentifier(Context, SharedPreferences)}. */
  public static PlatformIdentifier proxyProvideAndroidPlatformIdentifier(
      ProvidersModule instance, Context ctx, SharedPreferences settingsSharedPrefs) {
    // Applies the same null check as get() for callers that already hold the module and resolved
    // arguments and so need no providers.
    return Preconditions.checkNotNull(
        instance.provideAndroidPlatformIdentifier(ctx, settingsSharedPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
