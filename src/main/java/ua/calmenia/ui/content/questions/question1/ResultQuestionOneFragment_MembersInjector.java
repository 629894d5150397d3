/*
 * Sets ResultQuestionOneFragment's DBHelper and Api fields from their providers, as an
 * implementation of Dagger's MembersInjector. Each injection asks both providers again. create
 * builds the injector from the two providers, and each static method sets one field on its own.
 */
package ua.calmenia.ui.content.questions.question1;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultQuestionOneFragment_MembersInjector implements MembersInjector<ResultQuestionOneFragment> {
  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<Api> apiProvider;

  public ResultQuestionOneFragment_MembersInjector(
      Provider<DBHelper> dbHelperProvider, Provider<Api> apiProvider) {
    this.dbHelperProvider = dbHelperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ResultQuestionOneFragment instance) {
    // A null fragment is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbHelper = dbHelperProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ResultQuestionOneFragment> create(
      Provider<DBHelper> dbHelperProvider, Provider<Api> apiProvider) {
    return new ResultQuestionOneFragment_MembersInjector(dbHelperProvider, apiProvider);
  }

  public static void injectDbHelper(ResultQuestionOneFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectApi(ResultQuestionOneFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
