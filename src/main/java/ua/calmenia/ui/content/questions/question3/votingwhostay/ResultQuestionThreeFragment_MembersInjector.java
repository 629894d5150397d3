/*
 * Fills the fragment's dbHelper and api fields from the two providers given at construction.
 * injectMembers rejects a null instance and takes one value from each provider per call; each
 * static helper sets one field without that check. Whether a get returns a new or a shared object
 * depends on the provider.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultQuestionThreeFragment_MembersInjector
    implements MembersInjector<ResultQuestionThreeFragment> {
  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<Api> apiProvider;

  public ResultQuestionThreeFragment_MembersInjector(
      Provider<DBHelper> dbHelperProvider, Provider<Api> apiProvider) {
    this.dbHelperProvider = dbHelperProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ResultQuestionThreeFragment> create(
      Provider<DBHelper> dbHelperProvider, Provider<Api> apiProvider) {
    return new ResultQuestionThreeFragment_MembersInjector(dbHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(ResultQuestionThreeFragment instance) {
    // Fails with this message before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbHelper = dbHelperProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(
      ResultQuestionThreeFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectApi(
      ResultQuestionThreeFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
