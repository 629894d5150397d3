// Stand-in under the old Radius Networks name for the Bluetooth crash resolver: the served AltBeacon BluetoothCrashResolver does the work.
package com.radiusnetworks.bluetooth;

import android.content.Context;

public class BluetoothCrashResolver extends org.altbeacon.bluetooth.BluetoothCrashResolver {

    public BluetoothCrashResolver(Context context) {
        super(context);
    }
}
