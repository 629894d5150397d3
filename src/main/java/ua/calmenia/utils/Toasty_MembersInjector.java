/*
 * Dagger members injector that sets Toasty's programUtils field from a provider. injectMembers
 * throws NullPointerException for a null instance before assigning. The static injectProgramUtils
 * makes the same assignment without that check.
 */
package ua.calmenia.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Toasty_MembersInjector implements MembersInjector<Toasty> {
  private final Provider<ProgramUtils> programUtilsProvider;

  public Toasty_MembersInjector(Provider<ProgramUtils> programUtilsProvider) {
    this.programUtilsProvider = programUtilsProvider;
  }

  public static MembersInjector<Toasty> create(Provider<ProgramUtils> programUtilsProvider) {
    return new Toasty_MembersInjector(programUtilsProvider);
  }

  @Override
  public void injectMembers(Toasty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a value from the provider; whether it is a shared ProgramUtils depends
    // on the provider's scope.
    instance.programUtils = programUtilsProvider.get();
  }

  public static void injectProgramUtils(
      Toasty instance, Provider<ProgramUtils> programUtilsProvider) {
    instance.programUtils = programUtilsProvider.get();
  }
}
