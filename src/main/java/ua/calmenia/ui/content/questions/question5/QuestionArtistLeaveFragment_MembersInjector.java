/*
 * Sets the four injected fields of QuestionArtistLeaveFragment from Dagger providers. create
 * builds an injector from the providers, and injectMembers fills all fields in one call. Each
 * static inject method fills a single field from the provider it is given.
 */
package ua.calmenia.ui.content.questions.question5;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class QuestionArtistLeaveFragment_MembersInjector
    implements MembersInjector<QuestionArtistLeaveFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  /**
   * Keeps the providers; nothing is fetched until injection.
   */
  public QuestionArtistLeaveFragment_MembersInjector(Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<QuestionArtistLeaveFragment> create(Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {  return new QuestionArtistLeaveFragment_MembersInjector(apiProvider, dbHelperProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(QuestionArtistLeaveFragment instance) {
    // Fails fast with a clear message instead of a later NullPointerException on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether fragments share an instance depends on each
    // provider's scope.
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static void injectApi(QuestionArtistLeaveFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionArtistLeaveFragment instance,
      Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionArtistLeaveFragment instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMProgramUtils(QuestionArtistLeaveFragment instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
