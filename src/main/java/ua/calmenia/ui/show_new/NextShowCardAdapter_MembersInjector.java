/*
 * Dagger members injector that fills NextShowCardAdapter's mSharedPreferencesHelper field from a
 * provider. The adapter triggers it in its constructor through App.getComponent().inject(this).
 * injectMembers rejects a null adapter, and the static helper sets the same field without that
 * check.
 */
package ua.calmenia.ui.show_new;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.SharedPreferencesHelper;

/**
 * A {@link MembersInjector} implementation that injects dependencies directly into declared fields
 * and methods.
 */
public final class NextShowCardAdapter_MembersInjector
    implements MembersInjector<NextShowCardAdapter> {
  /**
   * Queried on each injection, so each adapter gets the instance the provider returns at that
   * time.
   */
  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public NextShowCardAdapter_MembersInjector(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<NextShowCardAdapter> create(
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    return new NextShowCardAdapter_MembersInjector(mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(NextShowCardAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so the field must stay non-private and in this package.
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }

  public static void injectMSharedPreferencesHelper(
      NextShowCardAdapter instance, Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
