/*
 * Fills the fragment's SharedPreferencesHelper field from a Dagger provider. injectMembers throws
 * on a null fragment, and the static method sets the same field directly. The provider is asked at
 * each injection, so whether fragments share one helper depends on its scope.
 */
package ua.calmenia.ui.discounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

public final class DiscountsFragment_MembersInjector
    implements MembersInjector<DiscountsFragment> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public DiscountsFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<DiscountsFragment> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new DiscountsFragment_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(DiscountsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      DiscountsFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // Unlike injectMembers, this has no null check; a null fragment fails on the field write.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
