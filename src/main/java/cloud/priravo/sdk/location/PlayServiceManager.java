package cloud.priravo.sdk.location;

/**
 * Connection to Google Play services location. That service is not on this host, so the module provides none (the binding is nullable).
 */
public class PlayServiceManager {
}
