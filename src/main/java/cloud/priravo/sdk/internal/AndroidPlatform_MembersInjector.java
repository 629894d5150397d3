/*
 * Fills three fields of an AndroidPlatform instance from Dagger providers: its shared preferences,
 * its clock and its service scheduler. injectMembers takes one value from each provider, in that
 * order, and passes it to a static setter that writes the matching field directly. The static
 * setters can also be called on their own to set a single field without touching the other two.
 */
package cloud.priravo.sdk.internal;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidPlatform_MembersInjector implements MembersInjector<AndroidPlatform> {
  /**
   * Each provider is asked once per injectMembers call, so the scope the provider gives decides
   * whether instances share one value.
   */
  private final Provider<SharedPreferences> settingsPreferencesProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ServiceScheduler> mServiceSchedulerProvider;

  public AndroidPlatform_MembersInjector(Provider<SharedPreferences> settingsPreferencesProvider,
      Provider<Clock> clockProvider, Provider<ServiceScheduler> mServiceSchedulerProvider) {
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.clockProvider = clockProvider;
    this.mServiceSchedulerProvider = mServiceSchedulerProvider;
  }

  public static MembersInjector<AndroidPlatform> create(
      Provider<SharedPreferences> settingsPreferencesProvider, Provider<Clock> clockProvider,
      Provider<ServiceScheduler> mServiceSchedulerProvider) {
    return new AndroidPlatform_MembersInjector(
        settingsPreferencesProvider, clockProvider, mServiceSchedulerProvider);
  }

  @Override
  public void injectMembers(AndroidPlatform instance) {
    // The three steps are independent; if one provider's get throws, fields set by earlier steps
    // stay set and later ones stay unset.
    injectSettingsPreferences(instance, settingsPreferencesProvider.get());
    injectClock(instance, clockProvider.get());
    injectMServiceScheduler(instance, mServiceSchedulerProvider.get());
  }

  public static void injectSettingsPreferences(
      AndroidPlatform instance, SharedPreferences settingsPreferences) {
    // The field is written directly with no null check, so AndroidPlatform must keep it visible to
    // this package.
    instance.settingsPreferences = settingsPreferences;
  }

  public static void injectClock(AndroidPlatform instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectMServiceScheduler(
      AndroidPlatform instance, ServiceScheduler mServiceScheduler) {
    instance.mServiceScheduler = mServiceScheduler;
  }
}
