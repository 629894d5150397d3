/*
 * Fills the injectable fields of a DetailParticipantActivity from six javax.inject Providers, one
 * per field: Api, FirebaseAnalytics, ProgramStorage, SharedPreferencesHelper,
 * ObservableSecondScreenRepo and ProgramUtils. The create factory or the constructor stores the
 * providers. injectMembers later asks each provider for a value and writes it straight into the
 * activity's fields, so those fields must stay non-private and in this package. The static inject
 * methods do the same for a single field, for callers that set fields one at a time.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.utils.ProgramUtils;

public final class DetailParticipantActivity_MembersInjector
    implements MembersInjector<DetailParticipantActivity> {
  /**
   * Providers are kept rather than values, so nothing is resolved until injection; whether two
   * injections share an object depends on how each provider is scoped.
   */
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramStorage> programStorageProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ObservableSecondScreenRepo> mRepositoryProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public DetailParticipantActivity_MembersInjector(
      Provider<Api> apiProvider,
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
   * Static factory that returns the injector typed as the MembersInjector interface; it only
   * forwards the six providers to the constructor.
   */
  public static MembersInjector<DetailParticipantActivity> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramStorage> programStorageProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new DetailParticipantActivity_MembersInjector(
        apiProvider,
        mFirebaseAnalyticsProvider,
        programStorageProvider,
        sharedPreferencesHelperProvider,
        mRepositoryProvider,
        mProgramUtilsProvider);
  }

  @Override
  public void injectMembers(DetailParticipantActivity instance) {
    // Rejects a null activity with a NullPointerException before any provider is asked for a
    // value, so no provider's get is called for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens here, at injection time, and the fields are written in declaration
    // order; if a provider throws, the fields after it stay unset.
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programStorage = programStorageProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.mRepository = mRepositoryProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  /**
   * Sets only the api field, taking a fresh value from the given provider; the other five static
   * methods follow the same pattern for their own field.
   */
  public static void injectApi(
      DetailParticipantActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      DetailParticipantActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramStorage(
      DetailParticipantActivity instance,
      Provider<ProgramStorage> programStorageProvider) {
    instance.programStorage = programStorageProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      DetailParticipantActivity instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  public static void injectMRepository(
      DetailParticipantActivity instance,
      Provider<ObservableSecondScreenRepo> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMProgramUtils(
      DetailParticipantActivity instance,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
