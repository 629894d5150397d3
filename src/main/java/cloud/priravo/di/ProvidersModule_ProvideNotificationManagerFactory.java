/*
 * Hands out an Android NotificationManager by giving the Context from its provider to
 * ProvidersModule.provideNotificationManager each time get() runs. A null result is turned into a
 * NullPointerException rather than injected.
 */
package cloud.priravo.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideNotificationManagerFactory
    implements Factory<NotificationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideNotificationManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is looked up on every call, and nothing is cached in this factory.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideNotificationManagerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideNotificationManager(Context)}. */
  public static NotificationManager proxyProvideNotificationManager(
      ProvidersModule instance, Context context) {
    // Direct variant for a caller that holds the module and a Context, with the same null check as
    // get().
    return Preconditions.checkNotNull(
        instance.provideNotificationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
