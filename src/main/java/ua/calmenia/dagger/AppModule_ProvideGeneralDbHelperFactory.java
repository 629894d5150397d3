/*
 * Supplies a GeneralDbHelper built from a Context and a DbCasheHelper by
 * AppModule.provideGeneralDbHelper. It is the middle link of a chain: the DbCasheHelper factory
 * feeds it, and each of the four Observable*Db factories in this package takes a
 * Provider<GeneralDbHelper>.
 */
package ua.calmenia.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.cashe.DbCasheHelper;
import ua.calmenia.db.cashe.GeneralDbHelper;

public final class AppModule_ProvideGeneralDbHelperFactory implements Factory<GeneralDbHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DbCasheHelper> dbCasheHelperProvider;

  public AppModule_ProvideGeneralDbHelperFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<DbCasheHelper> dbCasheHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dbCasheHelperProvider = dbCasheHelperProvider;
  }

  @Override
  public GeneralDbHelper get() {
    // Context is obtained before DbCasheHelper because arguments are evaluated left to right.
    // Whether the DbCasheHelper is shared or new depends on the provider passed in, not on this
    // class.
    return Preconditions.checkNotNull(
        module.provideGeneralDbHelper(contextProvider.get(), dbCasheHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeneralDbHelper> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DbCasheHelper> dbCasheHelperProvider) {
    return new AppModule_ProvideGeneralDbHelperFactory(
        module, contextProvider, dbCasheHelperProvider);
  }
}
