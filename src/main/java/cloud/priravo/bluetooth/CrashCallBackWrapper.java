/*
 * Relays Bluetooth LE scan results to a replaceable callback, first passing each scanned device to
 * a BluetoothCrashResolver when the device has the Bluetooth LE feature. The constructor creates
 * and starts that resolver. A do-nothing callback fills in whenever none is set, so onLeScan can
 * always forward without a null check.
 */
package cloud.priravo.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.radiusnetworks.bluetooth.BluetoothCrashResolver;

@TargetApi(18)
public class CrashCallBackWrapper implements BluetoothAdapter.LeScanCallback {

    private final BluetoothCrashResolver bluetoothCrashResolver;

    private final BluetoothAdapter.LeScanCallback NONE = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        }
    };
    private BluetoothAdapter.LeScanCallback callback = NONE;

    public CrashCallBackWrapper(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetoothCrashResolver = new BluetoothCrashResolver(context);
            bluetoothCrashResolver.start();
        } else {
            // A null resolver marks a device without Bluetooth LE; onLeScan then skips crash
            // reporting and only forwards the result.
            bluetoothCrashResolver = null;
        }
    }

    public void setCallback(BluetoothAdapter.LeScanCallback callback) {
        // Passing null detaches the listener by restoring the no-op NONE callback.
        if (callback == null) {
            this.callback = NONE;
        } else {
            this.callback = callback;
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (bluetoothCrashResolver != null) {
            bluetoothCrashResolver.notifyScannedDevice(device, this);
        }
        callback.onLeScan(device, rssi, scanRecord);
    }

}
