/*
 * Fills the Bluetooth platform and settings manager fields of an already-built ProxiCloudSdk.
 * injectMembers fetches one value from each stored provider and writes it through the static
 * inject methods.
 */
package cloud.priravo;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxiCloudSdk_MembersInjector implements MembersInjector<ProxiCloudSdk> {
  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ProxiCloudSdk_MembersInjector(Provider<BluetoothPlatform> bluetoothPlatformProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<ProxiCloudSdk> create(Provider<BluetoothPlatform> bluetoothPlatformProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new ProxiCloudSdk_MembersInjector(bluetoothPlatformProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(ProxiCloudSdk instance) {
    // The Bluetooth platform is set first. If the settings provider then throws, the instance is
    // left with bluetoothPlatform assigned and settingsManager unchanged.
    injectBluetoothPlatform(instance, bluetoothPlatformProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectBluetoothPlatform(ProxiCloudSdk instance, BluetoothPlatform bluetoothPlatform) {
    // These direct field writes need bluetoothPlatform and settingsManager to stay non-private,
    // with ProxiCloudSdk kept in package cloud.priravo.
    instance.bluetoothPlatform = bluetoothPlatform;
  }

  public static void injectSettingsManager(ProxiCloudSdk instance, SettingsManager settingsManager) {
    // This overwrites any earlier value with no null check, so a null from the provider is stored
    // as it is.
    instance.settingsManager = settingsManager;
  }
}
