/*
 * Fills QuestionOneFragment's Api, DBHelper and SharedPreferencesHelper fields from their
 * providers, as an implementation of Dagger's MembersInjector. Every injection asks each provider
 * again, so whether the fragment gets a shared or a new object depends on how the providers are
 * scoped. create builds the injector from the three providers, and each static inject method sets
 * one field on its own.
 */
package ua.calmenia.ui.content.questions.question1;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class QuestionOneFragment_MembersInjector implements MembersInjector<QuestionOneFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public QuestionOneFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public void injectMembers(QuestionOneFragment instance) {
    // A null fragment is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static MembersInjector<QuestionOneFragment> create(
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new QuestionOneFragment_MembersInjector(
        apiProvider, dbHelperProvider, sharedPreferencesHelperProvider);
  }

  public static void injectApi(QuestionOneFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionOneFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionOneFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
