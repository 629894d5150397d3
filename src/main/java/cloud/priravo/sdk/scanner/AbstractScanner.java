package cloud.priravo.sdk.scanner;

import android.content.SharedPreferences;

import cloud.priravo.sdk.location.LocationHelper;

import javax.inject.Inject;

/**
 * Base of the beacon scanners. There is no scanner in this build (no Bluetooth low energy
 * platform); the component fills these fields of a subclass.
 */
public abstract class AbstractScanner {

    @Inject
    LocationHelper locationHelper;

    @Inject
    SharedPreferences prefs;
}
