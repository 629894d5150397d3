package cloud.priravo.sdk.location;

/**
 * Geofencing through Google Play services location. That service is not on this host, so the module provides none (the binding is nullable).
 */
public class GeofenceManager {
}
