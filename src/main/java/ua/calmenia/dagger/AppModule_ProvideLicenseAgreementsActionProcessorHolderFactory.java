/*
 * Supplies a LicenseAgreementsActionProcessorHolder by passing an Api, a DBHelper and a
 * SharedPreferencesHelper to AppModule.provideLicenseAgreementsActionProcessorHolder. Construction
 * only records the module and the three providers; every get resolves all three afresh and calls
 * the module once.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementsActionProcessorHolder;

public final class AppModule_ProvideLicenseAgreementsActionProcessorHolderFactory
    implements Factory<LicenseAgreementsActionProcessorHolder> {
  private final AppModule module;

  /**
   * Each of the three provider fields has a distinct type, so the constructor and create cannot be
   * called with two of them swapped without a compile error.
   */
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideLicenseAgreementsActionProcessorHolderFactory(
      AppModule module,
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public LicenseAgreementsActionProcessorHolder get() {
    // The arguments are evaluated in the order listed, Api first. If any provider throws, the
    // module is never called, and a null holder raises NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideLicenseAgreementsActionProcessorHolder(
            apiProvider.get(),
            dbHelperProvider.get(),
            sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that exposes the result only as a Factory.
   */
  public static Factory<LicenseAgreementsActionProcessorHolder> create(
      AppModule module,
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideLicenseAgreementsActionProcessorHolderFactory(
        module, apiProvider, dbHelperProvider, sharedPreferencesHelperProvider);
  }
}
