/*
 * Reports Bluetooth low energy as unsupported and switched off, while only recording whether a
 * scan was asked to start or stop.
 */
package cloud.priravo.sdk.internal;

import android.bluetooth.BluetoothAdapter;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;

/**
 * Dummy bluetooth implementation that reports low energy bluetooth as unsupported.
 */
public class DummyBluetoothPlatform implements BluetoothPlatform {

    private boolean leScanRunning = false;

    @Override
    public void startLeScan(BluetoothAdapter.LeScanCallback callback) {
        // The callback is ignored and never called; only the flag changes, so isLeScanRunning
        // returns true until stopLeScan.
        leScanRunning = true;
    }

    @Override
    public void stopLeScan() {
        leScanRunning = false;
    }

    @Override
    public boolean isLeScanRunning() {
        return leScanRunning;
    }

    @Override
    public boolean isBluetoothLowEnergyDeviceTurnedOn() {
        // Always false, whatever the adapter state.
        return false;
    }

    @Override
    public boolean isBluetoothLowEnergySupported() {
        return false;
    }
}
