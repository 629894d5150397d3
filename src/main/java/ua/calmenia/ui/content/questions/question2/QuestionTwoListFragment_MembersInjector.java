/*
 * Fills the three injected fields of a QuestionTwoListFragment (api, dbHelper,
 * sharedPreferencesHelper) from the providers given at construction. injectMembers sets all three
 * in one call, and the static inject methods each set a single field from a provider passed in.
 */
package ua.calmenia.ui.content.questions.question2;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;

public final class QuestionTwoListFragment_MembersInjector implements MembersInjector<QuestionTwoListFragment> {
  private final Provider<Api> apiProvider;
  private final Provider<DBHelper> dbHelperProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public QuestionTwoListFragment_MembersInjector(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<QuestionTwoListFragment> create(Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {  
      return new QuestionTwoListFragment_MembersInjector(apiProvider, dbHelperProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(QuestionTwoListFragment instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from every provider, so whether instances are shared depends on
    // how the providers are scoped.
    instance.api = apiProvider.get();  
    instance.dbHelper = dbHelperProvider.get();  
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();  
  }

  /**
   * Unlike injectMembers, these static setters do not check the target for null.
   */
  public static void injectApi(QuestionTwoListFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionTwoListFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionTwoListFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
