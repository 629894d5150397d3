/*
 * Adapts AppModule.provideDBHelper to Dagger's Factory interface, taking Context and
 * SharedPreferencesHelper providers and calling the module method on each get() without keeping
 * the result.
 */
package ua.calmenia.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class AppModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideDBHelperFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public DBHelper get() {
    // The context is fetched before the preferences helper. If the preferences provider is scoped,
    // every DBHelper built here shares one helper instance, and a null from the module method
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDBHelper(contextProvider.get(), sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equivalent to the constructor, which returns the new factory typed as the
   * Factory interface.
   */
  public static Factory<DBHelper> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(
        module, contextProvider, sharedPreferencesHelperProvider);
  }
}
