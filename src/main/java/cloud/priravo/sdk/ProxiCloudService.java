package cloud.priravo.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import javax.inject.Inject;

/**
 * The service that scans for beacons. This build has no Bluetooth low energy platform and no
 * beacon backend, so nothing starts it; when created it takes its dependencies from the component
 * of the current ProxiCloudSdk.
 */
public class ProxiCloudService extends Service {

    @Inject
    FileManager fileManager;

    @Inject
    ServiceScheduler serviceScheduler;

    @Inject
    HandlerManager handlerManager;

    @Inject
    Clock clock;

    @Inject
    BluetoothPlatform bluetoothPlatform;

    @Inject
    Transport transport;

    @Inject
    PlatformIdentifier platformIdentifier;

    @Inject
    Platform platform;

    @Override
    public void onCreate() {
        super.onCreate();
        ProxiCloudSdk.getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
