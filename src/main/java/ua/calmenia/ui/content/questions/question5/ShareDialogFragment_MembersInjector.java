/*
 * Fills the four @Inject fields of ShareDialogFragment from Providers. injectMembers calls get on
 * each provider once and assigns the result straight to the package-private fields, which only
 * works from the same package. The static inject methods set one field each from a given provider.
 */
package ua.calmenia.ui.content.questions.question5;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.utils.ProgramUtils;

public final class ShareDialogFragment_MembersInjector implements MembersInjector<ShareDialogFragment> {
  private final Provider<VkLoginManager> vkLoginManagerProvider;

  private final Provider<FbLoginManager> fbLoginManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> programUtilsProvider;

  public ShareDialogFragment_MembersInjector(
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> programUtilsProvider) {  
    this.vkLoginManagerProvider = vkLoginManagerProvider;
    this.fbLoginManagerProvider = fbLoginManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.programUtilsProvider = programUtilsProvider;
  }

  public static MembersInjector<ShareDialogFragment> create(
      Provider<VkLoginManager> vkLoginManagerProvider,
      Provider<FbLoginManager> fbLoginManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> programUtilsProvider) {  
      return new ShareDialogFragment_MembersInjector(vkLoginManagerProvider, fbLoginManagerProvider, mFirebaseAnalyticsProvider, programUtilsProvider);
  }

  @Override
  public void injectMembers(ShareDialogFragment instance) {  
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vkLoginManager = vkLoginManagerProvider.get();
    // This value can be replaced later: sharePhotoToFacebook assigns a new FbLoginManager when
    // there is no access token.
    instance.fbLoginManager = fbLoginManagerProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.programUtils = programUtilsProvider.get();
  }

  /**
   * Each static helper calls get on its provider once per call, so the scope of that binding
   * decides whether instances are shared.
   */
  public static void injectVkLoginManager(ShareDialogFragment instance, Provider<VkLoginManager> vkLoginManagerProvider) {
    instance.vkLoginManager = vkLoginManagerProvider.get();
  }

  public static void injectFbLoginManager(ShareDialogFragment instance, Provider<FbLoginManager> fbLoginManagerProvider) {
    instance.fbLoginManager = fbLoginManagerProvider.get();
  }

  public static void injectMFirebaseAnalytics(ShareDialogFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectProgramUtils(ShareDialogFragment instance, Provider<ProgramUtils> programUtilsProvider) {
    instance.programUtils = programUtilsProvider.get();
  }
}
