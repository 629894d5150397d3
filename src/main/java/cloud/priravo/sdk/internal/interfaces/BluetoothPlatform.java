package cloud.priravo.sdk.internal.interfaces;

import android.bluetooth.BluetoothAdapter;

/**
 * Access to Bluetooth low energy scanning. DummyBluetoothPlatform is the implementation in this
 * build.
 */
public interface BluetoothPlatform {

    void startLeScan(BluetoothAdapter.LeScanCallback callback);

    void stopLeScan();

    boolean isLeScanRunning();

    boolean isBluetoothLowEnergyDeviceTurnedOn();

    boolean isBluetoothLowEnergySupported();
}
