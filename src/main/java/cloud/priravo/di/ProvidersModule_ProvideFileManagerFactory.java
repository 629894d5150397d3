/*
 * Yields a FileManager by passing the Context from its provider to
 * ProvidersModule.provideFileManager on every get() call, with a null result turned into a
 * NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideFileManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    // The Context is fetched and the module method runs on each call; this factory keeps no result
    // between calls.
    return Preconditions.checkNotNull(
        module.provideFileManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidersModule_ProvideFileManagerFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideFileManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideFileManager(Context)}. */
  public static FileManager proxyProvideFileManager(ProvidersModule instance, Context context) {
    // Lets a caller supply the module and Context directly while keeping the same non-null check
    // as get().
    return Preconditions.checkNotNull(
        instance.provideFileManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
