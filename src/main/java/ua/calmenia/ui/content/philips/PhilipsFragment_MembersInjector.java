/*
 * Fills the two injectable fields of a PhilipsFragment that already exists, taking one value from
 * each stored Provider. The constructor and the static create method only capture the providers.
 * Nothing is fetched until injectMembers runs, and each call asks both providers again, so a
 * repeated injection may receive new or shared instances depending on how each provider is bound.
 */
package ua.calmenia.ui.content.philips;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class PhilipsFragment_MembersInjector
    implements MembersInjector<PhilipsFragment> {
  private final Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public PhilipsFragment_MembersInjector(
      Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider, 
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<PhilipsFragment> create(
      Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider, 
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new PhilipsFragment_MembersInjector(actionProcessorHolderProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(PhilipsFragment instance) {
    // A null target is refused with an explicit message before either provider is queried, so no
    // lookup work is done for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionProcessorHolder = actionProcessorHolderProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
