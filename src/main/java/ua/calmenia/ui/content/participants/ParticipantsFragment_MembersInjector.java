/*
 * Sets the six injected fields of a ParticipantsFragment from Dagger providers. The constructor
 * and create keep one provider per field. injectMembers rejects a null fragment, then assigns
 * every field from its provider's get. The static inject methods each set one field from a
 * provider passed in.
 */
package ua.calmenia.ui.content.participants;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.utils.ProgramUtils;

public final class ParticipantsFragment_MembersInjector implements MembersInjector<ParticipantsFragment> {
  /**
   * Each provider's get runs at injection time, so whether a new or a shared object comes back
   * depends on how the provider is bound.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  /**
   * Providers are stored, not called, so nothing is fetched until injectMembers or an inject
   * method runs.
   */
  public ParticipantsFragment_MembersInjector(Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.programStorageProvider = programStorageProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  /**
   * Static factory with the same parameters, returning the injector as a MembersInjector.
   */
  public static MembersInjector<ParticipantsFragment> create(Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new ParticipantsFragment_MembersInjector(apiProvider, mFirebaseAnalyticsProvider, programStorageProvider, sharedPreferencesHelperProvider, mRepositoryProvider, mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(ParticipantsFragment instance) {
    // A null instance is refused up front with NullPointerException rather than failing on the
    // first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and each get is called once per injection.
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programStorage = programStorageProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mRepository = mRepositoryProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * These single-field setters skip the null check. Each calls get on the provider passed in, not
   * on the stored one.
   */
  public static void injectApi(ParticipantsFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(ParticipantsFragment instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramStorage(ParticipantsFragment instance,
      Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectSharedPreferencesHelper(ParticipantsFragment instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMRepository(ParticipantsFragment instance,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMProgramUtils(ParticipantsFragment instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
