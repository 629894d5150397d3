/*
 * Fills the Api and DBHelper fields of a ResultQuestionTwoFragment from Dagger providers.
 * injectMembers sets both at once, and the static helpers set one field each. create is the
 * factory entry point. Each get call fetches its value when injection runs, not when the injector
 * is built.
 */
package ua.calmenia.ui.content.questions.question2;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultQuestionTwoFragment_MembersInjector
    implements MembersInjector<ResultQuestionTwoFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public ResultQuestionTwoFragment_MembersInjector(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<ResultQuestionTwoFragment> create(Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider) {
    return new ResultQuestionTwoFragment_MembersInjector(apiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(ResultQuestionTwoFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no field is ever
    // half assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectApi(ResultQuestionTwoFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(ResultQuestionTwoFragment instance,
      Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
