/*
 * Supplies a HotlineActionProcessorHolder from a HotlineApi and a SharedPreferencesHelper through
 * AppModule.provideHotlineActionProcessorHolder. Its inputs match the Philips processor-holder
 * factory; the two differ only in the module method they call and the type they return.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.calmenia.api.HotlineApi;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.content.hotline.HotlineActionProcessorHolder;

public final class AppModule_ProvideHotlineActionProcessorHolderFactory
    implements Factory<HotlineActionProcessorHolder> {
  private final AppModule module;

  /**
   * Any Provider<HotlineApi> fits here, including the HotlineApi factory in this package, since a
   * Factory is a Provider.
   */
  private final Provider<HotlineApi> hotlineApiProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideHotlineActionProcessorHolderFactory(
      AppModule module,
      Provider<HotlineApi> hotlineApiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.hotlineApiProvider = hotlineApiProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public HotlineActionProcessorHolder get() {
    // Both providers are queried on every get, HotlineApi first. A null from the module method
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHotlineActionProcessorHolder(
            hotlineApiProvider.get(), sharedPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotlineActionProcessorHolder> create(
      AppModule module,
      Provider<HotlineApi> hotlineApiProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideHotlineActionProcessorHolderFactory(
        module, hotlineApiProvider, sharedPreferencesHelperProvider);
  }
}
