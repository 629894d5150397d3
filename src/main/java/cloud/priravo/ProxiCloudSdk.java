package cloud.priravo;

import cloud.priravo.di.Component;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.settings.SettingsManager;

import javax.inject.Inject;

/**
 * The proximity SDK of one application. It keeps the component, from which the SDK's other
 * objects (bootstrapper, service, platform) take their dependencies.
 */
public class ProxiCloudSdk {

    private static Component component;

    @Inject
    BluetoothPlatform bluetoothPlatform;

    @Inject
    SettingsManager settingsManager;

    /**
     * The given component replaces any earlier one for objects injected from now on.
     */
    public ProxiCloudSdk(Component component) {
        ProxiCloudSdk.component = component;
        component.inject(this);
    }

    /**
     * @return the component of the latest ProxiCloudSdk, or null before the first one is made.
     */
    public static Component getComponent() {
        return component;
    }
}
