/*
 * Fills the four @Inject fields of QuestionArtistChooseFragment from Dagger providers. create
 * wraps the providers in an injector. injectMembers takes one object from each provider and writes
 * it into the fragment's fields, which must not be private because they are assigned from this
 * class. The static inject methods each set a single field from a given provider. Each get call
 * follows the provider's own binding, so whether the fragment receives a shared or a fresh object
 * depends on that binding.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class QuestionArtistChooseFragment_MembersInjector 
    implements MembersInjector<QuestionArtistChooseFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  /**
   * Keeps the providers; nothing is fetched until injectMembers runs.
   */
  public QuestionArtistChooseFragment_MembersInjector(
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {  
    this.apiProvider = apiProvider;  
    this.dbHelperProvider = dbHelperProvider;  
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;  
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  public static MembersInjector<QuestionArtistChooseFragment> create(
      Provider<Api> apiProvider,
      Provider<DBHelper> dbHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {  return new QuestionArtistChooseFragment_MembersInjector(apiProvider, dbHelperProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(QuestionArtistChooseFragment instance) {  
    // A null target fails fast with a NullPointerException carrying a message instead of failing
    // at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four assignments are independent, so their order has no effect.
    instance.api = apiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Sets only the api field, leaving the other injected fields untouched.
   */
  public static void injectApi(QuestionArtistChooseFragment instance, Provider<Api> apiProvider) {    instance.api = apiProvider.get();
  }

  public static void injectDbHelper(QuestionArtistChooseFragment instance, Provider<DBHelper> dbHelperProvider) {    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectSharedPreferencesHelper(QuestionArtistChooseFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMProgramUtils(QuestionArtistChooseFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
