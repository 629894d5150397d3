/*
 * A Dagger members injector that fills the analytics field of a program group view holder from a
 * provider. The field is package-private, so this class sits in the same package and writes it
 * directly, calling the provider once per injection.
 */
package ua.calmenia.ui.settings_notification;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramSettingViewHolder_MembersInjector
    implements MembersInjector<ProgramSettingViewHolder> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public ProgramSettingViewHolder_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<ProgramSettingViewHolder> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new ProgramSettingViewHolder_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(ProgramSettingViewHolder instance) {
    // A null holder fails at once with an exception instead of being written to.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMFirebaseAnalytics(ProgramSettingViewHolder instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
