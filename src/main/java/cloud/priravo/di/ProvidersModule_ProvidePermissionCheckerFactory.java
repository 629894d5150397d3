/*
 * Supplies a PermissionChecker by calling ProvidersModule.providePermissionChecker with the
 * Context from its provider. Every get() resolves the Context and runs the module method again,
 * and a null return is rejected with a NullPointerException.
 * ProvidersModule.providePlayServiceManager takes a PermissionChecker as one of its inputs.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePermissionCheckerFactory
    implements Factory<PermissionChecker> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvidePermissionCheckerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    // The module method runs on each call, so repeated get() calls are not guaranteed to return
    // the same checker.
    return Preconditions.checkNotNull(
        module.providePermissionChecker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvidePermissionCheckerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvidePermissionCheckerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link ProvidersModule#providePermissionChecker(Context)}.
   */
  public static PermissionChecker proxyProvidePermissionChecker(
      ProvidersModule instance, Context context) {
    // Same null check as get(), with the Context supplied by the caller instead of a provider.
    return Preconditions.checkNotNull(
        instance.providePermissionChecker(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
