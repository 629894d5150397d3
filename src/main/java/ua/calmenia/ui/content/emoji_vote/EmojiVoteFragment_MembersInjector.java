/*
 * Fills the three injected fields of EmojiVoteFragment (api, mFirebaseAnalytics, mProgramUtils)
 * from their providers. injectMembers reads each provider once per call and assigns straight to
 * the package-visible fields. create wraps the constructor, and the static inject methods set a
 * single field each from a given provider.
 */
package ua.calmenia.ui.content.emoji_vote;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;
import ua.calmenia.utils.ProgramUtils;

public final class EmojiVoteFragment_MembersInjector
    implements MembersInjector<EmojiVoteFragment> {
  private final Provider<Api> apiProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ProgramUtils> mProgramUtilsProvider;

  public EmojiVoteFragment_MembersInjector(Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    this.apiProvider = apiProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mProgramUtilsProvider = mProgramUtilsProvider;
  }

  @Override
  public void injectMembers(EmojiVoteFragment instance) {
    // Fails at once on a null target rather than leaving a half-built fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in declaration order, each from its own provider's get().
    instance.api = apiProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }

  public static MembersInjector<EmojiVoteFragment> create(
      Provider<Api> apiProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ProgramUtils> mProgramUtilsProvider) {
    return new EmojiVoteFragment_MembersInjector(
        apiProvider, mFirebaseAnalyticsProvider, mProgramUtilsProvider);
  }

  /**
   * Sets only api and leaves the other two fields as they are.
   */
  public static void injectApi(EmojiVoteFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      EmojiVoteFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMProgramUtils(
      EmojiVoteFragment instance, Provider<ProgramUtils> mProgramUtilsProvider) {
    instance.mProgramUtils = mProgramUtilsProvider.get();
  }
}
