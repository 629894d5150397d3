/*
 * Dagger members injector for LoginActivity that keeps one Provider for each @Inject field. The
 * constructor and create only store the providers; nothing is fetched until injection.
 * injectMembers calls get on each provider and writes the result straight into the matching field,
 * which works because the fields are package-private and this class is in the same package. The
 * static inject methods each set a single field.
 */
package ua.calmenia.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each provider is asked once per injectMembers call, so whether instances are shared between
   * activities depends on the provider's own scope.
   */
  private final Provider<FbLoginManager> fbLoginManagerProvider;

  private final Provider<TwitterLoginManager> twitterLoginManagerProvider;

  private final Provider<VkLoginManager> vkLoginManagerProvider;

  private final Provider<GPlusLoginManager> gPlusLoginManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LoginActivity_MembersInjector(
      Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider,
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<GPlusLoginManager> gPlusLoginManagerProvider,
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.fbLoginManagerProvider = fbLoginManagerProvider;
    this.twitterLoginManagerProvider = twitterLoginManagerProvider;
    this.vkLoginManagerProvider = vkLoginManagerProvider;
    this.gPlusLoginManagerProvider = gPlusLoginManagerProvider;
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<TwitterLoginManager> twitterLoginManagerProvider,
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<GPlusLoginManager> gPlusLoginManagerProvider,
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LoginActivity_MembersInjector(
        fbLoginManagerProvider,
        twitterLoginManagerProvider,
        vkLoginManagerProvider,
        gPlusLoginManagerProvider,
        apiProvider,
        mFirebaseAnalyticsProvider,
        sharedPreferencesHelperProvider);
  }

  /**
   * A null activity throws NullPointerException before any provider is asked for a value.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the constructor's parameter order, not the order in which LoginActivity
    // declares them.
    instance.fbLoginManager = fbLoginManagerProvider.get();
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
    instance.vkLoginManager = vkLoginManagerProvider.get();
    instance.gPlusLoginManager = gPlusLoginManagerProvider.get();
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance first: the provider's get still
   * runs, and then the field write throws NullPointerException for a null instance.
   */
  public static void injectFbLoginManager(
      LoginActivity instance, Provider<FbLoginManager> fbLoginManagerProvider) {
    instance.fbLoginManager = fbLoginManagerProvider.get();
  }

  public static void injectTwitterLoginManager(
      LoginActivity instance, Provider<TwitterLoginManager> twitterLoginManagerProvider) {
    instance.twitterLoginManager = twitterLoginManagerProvider.get();
  }

  public static void injectVkLoginManager(
      LoginActivity instance, Provider<VkLoginManager> vkLoginManagerProvider) {
    instance.vkLoginManager = vkLoginManagerProvider.get();
  }

  public static void injectGPlusLoginManager(
      LoginActivity instance, Provider<GPlusLoginManager> gPlusLoginManagerProvider) {
    instance.gPlusLoginManager = gPlusLoginManagerProvider.get();
  }

  public static void injectApi(LoginActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      LoginActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectSharedPreferencesHelper(
      LoginActivity instance,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
  }
}
