/*
 * Fills the four @Inject fields of RatingTableFragment from providers, calling get on each
 * provider at the moment of injection. injectMembers rejects a null instance with
 * NullPointerException and then assigns all four fields. Each static inject method assigns just
 * one field, from the provider passed to it.
 */
package ua.calmenia.ui.content.rating_table;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.ProgramUtils;

public final class RatingTableFragment_MembersInjector implements MembersInjector<RatingTableFragment> {
    private final Provider<Api> apiProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
    private final Provider<ProgramUtils> mProgramUtilsProvider;

    public RatingTableFragment_MembersInjector(Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider) {
        this.apiProvider = apiProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
        this.mProgramUtilsProvider = mProgramUtilsProvider;
    }

    /**
     * Builds the same injector as the constructor from the four providers.
     */
    public static MembersInjector<RatingTableFragment> create(Provider<Api> apiProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<ProgramUtils> mProgramUtilsProvider) {
        return new RatingTableFragment_MembersInjector(apiProvider, mFirebaseAnalyticsProvider, sharedPreferencesHelperProvider, mProgramUtilsProvider);
    }

    @Override
    public void injectMembers(RatingTableFragment instance) {
        // Checks for a null instance before any provider is called, so on null input no field is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Because get is called on every injection, whether a fragment receives a new or a shared
        // instance depends on how each provider is bound.
        instance.api = apiProvider.get();
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
        instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
        instance.mProgramUtils = mProgramUtilsProvider.get();
    }

    public static void injectApi(RatingTableFragment instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }

    public static void injectMFirebaseAnalytics(RatingTableFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectSharedPreferencesHelper(RatingTableFragment instance, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
        instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    }

    public static void injectMProgramUtils(RatingTableFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
        instance.mProgramUtils = mProgramUtilsProvider.get();
    }
}
