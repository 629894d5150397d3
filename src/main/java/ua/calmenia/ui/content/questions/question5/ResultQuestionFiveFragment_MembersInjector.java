/*
 * Fills the fragment's api and dbHelper fields from two providers held since construction.
 */
package ua.calmenia.ui.content.questions.question5;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultQuestionFiveFragment_MembersInjector implements MembersInjector<ResultQuestionFiveFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<DBHelper> dbHelperProvider;

  /**
   * The providers are queried again on every injection, so whether each call yields a new or a
   * shared instance depends on the providers' scope.
   */
  public ResultQuestionFiveFragment_MembersInjector(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {  
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<ResultQuestionFiveFragment> create(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {  
      return new ResultQuestionFiveFragment_MembersInjector(apiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(ResultQuestionFiveFragment instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }
  
  /**
   * These static helpers each set one field and skip the null check done in injectMembers.
   */
  public static void injectApi(ResultQuestionFiveFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
  
  public static void injectDbHelper(ResultQuestionFiveFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
