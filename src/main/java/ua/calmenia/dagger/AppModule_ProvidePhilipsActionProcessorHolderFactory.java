/*
 * Supplies a PhilipsActionProcessorHolder from a HotlineApi and a SharedPreferencesHelper through
 * AppModule.providePhilipsActionProcessorHolder. It reads the same two dependencies as the Hotline
 * processor-holder factory but calls a different module method and yields a different type.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.api.HotlineApi;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.content.philips.PhilipsActionProcessorHolder;

public final class AppModule_ProvidePhilipsActionProcessorHolderFactory
    implements Factory<PhilipsActionProcessorHolder> {
  private final AppModule module;

  /**
   * This uses the HotlineApi type, the same dependency the Hotline holder factory reads, so both
   * holders can be fed by one HotlineApi provider.
   */
  private final Provider<HotlineApi> hotlineApiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvidePhilipsActionProcessorHolderFactory(
      AppModule module,
      Provider<HotlineApi> hotlineApiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.hotlineApiProvider = hotlineApiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public PhilipsActionProcessorHolder get() {
    // HotlineApi is fetched before SharedPreferencesHelper on each get. A null holder from the
    // module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.providePhilipsActionProcessorHolder(
            hotlineApiProvider.get(), sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhilipsActionProcessorHolder> create(
      AppModule module,
      Provider<HotlineApi> hotlineApiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvidePhilipsActionProcessorHolderFactory(
        module, hotlineApiProvider, sharedPreferencesHelperProvider);
  }
}
