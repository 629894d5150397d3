/*
 * Fills the fragment's api and dbHelper fields from Dagger providers, calling get on each provider
 * at the moment of injection. injectMembers sets both fields; the static helpers set one field
 * each.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultRigthAnswersFragment_MembersInjector implements MembersInjector<ResultRigthAnswersFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<DBHelper> dbHelperProvider;

  public ResultRigthAnswersFragment_MembersInjector(
      Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {

    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<ResultRigthAnswersFragment> create(
      Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {

    return new ResultRigthAnswersFragment_MembersInjector(apiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(ResultRigthAnswersFragment instance) {
    // Checked before either field is set, so a null fragment fails with a clear message and
    // nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }
  
  public static void injectApi(ResultRigthAnswersFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
  
  public static void injectDbHelper(
      ResultRigthAnswersFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
