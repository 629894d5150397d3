package cloud.priravo.sdk.location;

import android.location.LocationManager;

import cloud.priravo.sdk.settings.SettingsManager;

/**
 * Location access of the proximity part. No caller in this build asks it for a location, so it
 * holds its dependencies only.
 */
public class LocationHelper {

    private final LocationManager locationManager;
    private final SettingsManager settingsManager;

    public LocationHelper(LocationManager locationManager, SettingsManager settingsManager) {
        this.locationManager = locationManager;
        this.settingsManager = settingsManager;
    }
}
