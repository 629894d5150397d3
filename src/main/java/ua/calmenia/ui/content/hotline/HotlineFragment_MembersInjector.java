/*
 * Sets actionProcessorHolder and sharedPreferencesHelper on a HotlineFragment from two providers.
 * The constructor stores the providers and create wraps that constructor. injectMembers calls each
 * provider's get() once per injection and writes the result into the fragment's package-visible
 * fields.
 */
package ua.calmenia.ui.content.hotline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class HotlineFragment_MembersInjector
  implements MembersInjector<HotlineFragment> {
  private final Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public HotlineFragment_MembersInjector(
      Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public void injectMembers(HotlineFragment instance) {
    // A null fragment throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A holder is fetched afresh on every injection; whether it is shared depends on how its
    // provider is bound.
    instance.actionProcessorHolder = actionProcessorHolderProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static MembersInjector<HotlineFragment> create(
      Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new HotlineFragment_MembersInjector(
        actionProcessorHolderProvider, sharedPreferencesHelperProvider);
  }
}
