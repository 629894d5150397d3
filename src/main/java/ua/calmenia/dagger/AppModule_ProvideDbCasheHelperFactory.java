/*
 * Supplies a DbCasheHelper by passing the Context taken from contextProvider to
 * AppModule.provideDbCasheHelper. The GeneralDbHelper factory in this package consumes the result
 * through a Provider<DbCasheHelper>.
 */
package ua.calmenia.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.cashe.DbCasheHelper;

public final class AppModule_ProvideDbCasheHelperFactory implements Factory<DbCasheHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDbCasheHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbCasheHelper get() {
    // Every get asks the module again, so this class caches nothing. A null result throws
    // NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideDbCasheHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbCasheHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDbCasheHelperFactory(module, contextProvider);
  }
}
