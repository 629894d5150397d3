/*
 * Fills ProgramStorage's sharedPreferencesHelper field from a Provider. injectMembers rejects a
 * null instance with a NullPointerException. The static injectSharedPreferencesHelper sets the
 * field directly without that check. Each injection asks the Provider again, so whether instances
 * are shared depends on how that Provider was bound.
 */
package ua.calmenia.db;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramStorage_MembersInjector implements MembersInjector<ProgramStorage> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ProgramStorage_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<ProgramStorage> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ProgramStorage_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(ProgramStorage instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      ProgramStorage instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
