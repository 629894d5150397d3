/*
 * Fills the fragment's four injected fields from providers. create builds an injector from the
 * providers. injectMembers rejects a null fragment, then calls get on each provider and assigns
 * the fields in one pass. The static inject methods each set a single field.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class QuestionCustomVoteFragment_MembersInjector implements MembersInjector<QuestionCustomVoteFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<DBHelper> dbHelperProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  private final Provider<ProgramUtils> mProgramUtilsProvider;
  /**
   * Providers are only stored here; get is not called until injection, so values are obtained at
   * each injectMembers call.
   */
  public QuestionCustomVoteFragment_MembersInjector(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<QuestionCustomVoteFragment> create(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider) {
    return new QuestionCustomVoteFragment_MembersInjector(apiProvider, dbHelperProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(QuestionCustomVoteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared object depends on the provider's binding, not on this
    // class.
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * These static setters let one field be injected from a provider on its own, without building an
   * injector.
   */
  public static void injectApi(QuestionCustomVoteFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionCustomVoteFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionCustomVoteFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMProgramUtils(QuestionCustomVoteFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
