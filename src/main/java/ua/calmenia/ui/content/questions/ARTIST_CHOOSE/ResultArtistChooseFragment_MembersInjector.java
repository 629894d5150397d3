/*
 * Fills a ResultArtistChooseFragment's injected api and dbHelper fields, each from its own
 * Provider. injectMembers sets both fields at once, and the two static helpers set one field each.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;

public final class ResultArtistChooseFragment_MembersInjector implements MembersInjector<ResultArtistChooseFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public ResultArtistChooseFragment_MembersInjector(
      Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {
    this.apiProvider = apiProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<ResultArtistChooseFragment> create(
      Provider<Api> apiProvider, Provider<DBHelper> dbHelperProvider) {
    return new ResultArtistChooseFragment_MembersInjector(apiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(ResultArtistChooseFragment instance) {
    // A null fragment fails at once with a clear message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Reads the provider on each call and overwrites only the api field.
   */
  public static void injectApi(ResultArtistChooseFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(
      ResultArtistChooseFragment instance, Provider<DBHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
