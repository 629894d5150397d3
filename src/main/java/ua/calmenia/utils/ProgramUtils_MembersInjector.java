/*
 * Dagger members injector that fills ProgramUtils's mProgramStorage field from a provider.
 * injectMembers rejects a null instance with NullPointerException and then assigns a value taken
 * from the provider. The static injectMProgramStorage makes the same assignment without the null
 * check.
 */
package ua.calmenia.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.db.ProgramStorage;

public final class ProgramUtils_MembersInjector implements MembersInjector<ProgramUtils> {
  private final Provider<ProgramStorage> mProgramStorageProvider;

  public ProgramUtils_MembersInjector(Provider<ProgramStorage> mProgramStorageProvider) {
    this.mProgramStorageProvider = mProgramStorageProvider;
  }

  /**
   * Static factory equivalent to the constructor; it wraps the given provider unchanged.
   */
  public static MembersInjector<ProgramUtils> create(
      Provider<ProgramStorage> mProgramStorageProvider) {
    return new ProgramUtils_MembersInjector(mProgramStorageProvider);
  }

  @Override
  public void injectMembers(ProgramUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call is made on every injection, so whether instances share one storage depends
    // on the provider.
    instance.mProgramStorage = mProgramStorageProvider.get();
  }

  public static void injectMProgramStorage(
      ProgramUtils instance, Provider<ProgramStorage> mProgramStorageProvider) {
    instance.mProgramStorage = mProgramStorageProvider.get();
  }
}
