/*
 * Fills the fragment's three @Inject fields, api, dbHelper and sharedPreferencesHelper, from
 * Dagger providers. The providers are captured at construction, and injectMembers calls get on
 * each one every time it runs, so whether instances are shared depends on how each provider is
 * scoped. The static inject methods set one field each for callers holding only that provider.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class ResultCustomVoteFragment_MembersInjector implements MembersInjector<ResultCustomVoteFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<DBHelper> dbHelperProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ResultCustomVoteFragment_MembersInjector(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<ResultCustomVoteFragment> create(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ResultCustomVoteFragment_MembersInjector(apiProvider, dbHelperProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(ResultCustomVoteFragment instance) {
    // A null target fails at once with a NullPointerException instead of part way through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check on the instance.
   */
  public static void injectApi(ResultCustomVoteFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(ResultCustomVoteFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(ResultCustomVoteFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
