/*
 * Populates the dependency fields of an already-built InternalApplicationBootstrapper from ten
 * javax.inject Providers. The constructor or create stores the providers. injectMembers then calls
 * get() on each one in a fixed order and passes each result to a static inject method, which
 * assigns one field directly. Because the fields are written from another class, they must not be
 * private in InternalApplicationBootstrapper.
 */
package cloud.priravo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.scanner.BeaconActionHistoryPublisher;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * As a dagger MembersInjector, this sets fields on an instance that something else constructed,
 * rather than creating the bootstrapper itself.
 */
public final class InternalApplicationBootstrapper_MembersInjector implements MembersInjector<InternalApplicationBootstrapper> {
  /**
   * Providers are held instead of resolved values, so nothing is obtained until injectMembers
   * runs, and get() is called again on every call.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BeaconActionHistoryPublisher> beaconActionHistoryPublisherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<WiFiLocationManager> wiFiLocationManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the references without null checks. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public InternalApplicationBootstrapper_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BeaconActionHistoryPublisher> beaconActionHistoryPublisherProvider,
      Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<WiFiLocationManager> wiFiLocationManagerProvider,
      Provider<Gson> gsonProvider) {  
    this.settingsManagerProvider = settingsManagerProvider;
    this.beaconActionHistoryPublisherProvider = beaconActionHistoryPublisherProvider;
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.wiFiLocationManagerProvider = wiFiLocationManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Takes the same ten providers in the same order as the constructor and returns them behind the
   * MembersInjector interface. Callers therefore depend only on injectMembers, not on this
   * concrete class.
   */
  public static MembersInjector<InternalApplicationBootstrapper> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BeaconActionHistoryPublisher> beaconActionHistoryPublisherProvider,
      Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<WiFiLocationManager> wiFiLocationManagerProvider,
      Provider<Gson> gsonProvider) {  
    return new InternalApplicationBootstrapper_MembersInjector(
        settingsManagerProvider, 
        beaconActionHistoryPublisherProvider, 
        contextProvider, 
        fileManagerProvider, 
        permissionCheckerProvider, 
        locationHelperProvider, 
        preferencesProvider, 
        geofenceManagerProvider, 
        wiFiLocationManagerProvider, 
        gsonProvider);
  }

  /**
   * Each provider is queried immediately before its field is set, from settings manager down to
   * Gson. There is no rollback: if, for example, the fifth provider throws, the first four fields
   * are already assigned and the last six keep their previous values.
   */
  @Override
  public void injectMembers(InternalApplicationBootstrapper instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectBeaconActionHistoryPublisher(instance, beaconActionHistoryPublisherProvider.get());
    injectContext(instance, contextProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGeofenceManager(instance, geofenceManagerProvider.get());
    injectWiFiLocationManager(instance, wiFiLocationManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Each static setter is a bare field write with no check, so a null argument is stored as null.
   * They can also be called on their own to set just one field without touching the others.
   */
  public static void injectSettingsManager(
      InternalApplicationBootstrapper instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectBeaconActionHistoryPublisher(
      InternalApplicationBootstrapper instance, BeaconActionHistoryPublisher beaconActionHistoryPublisher) {
    instance.beaconActionHistoryPublisher = beaconActionHistoryPublisher;
  }

  /**
   * The Context is stored exactly as supplied. Whether it is an application or an activity context
   * depends entirely on the provider.
   */
  public static void injectContext(
      InternalApplicationBootstrapper instance, Context context) {
    instance.context = context;
  }

  public static void injectFileManager(
      InternalApplicationBootstrapper instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectPermissionChecker(
      InternalApplicationBootstrapper instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectLocationHelper(
      InternalApplicationBootstrapper instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  /**
   * Writes the SharedPreferences field directly, so calling it again replaces whatever instance
   * was set before.
   */
  public static void injectPreferences(
      InternalApplicationBootstrapper instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGeofenceManager(
      InternalApplicationBootstrapper instance, GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  public static void injectWiFiLocationManager(
      InternalApplicationBootstrapper instance, WiFiLocationManager wiFiLocationManager) {
    instance.wiFiLocationManager = wiFiLocationManager;
  }

  /**
   * Gson is the last field assigned by injectMembers. Once this returns, all ten fields have been
   * written from the current provider values.
   */
  public static void injectGson(
      InternalApplicationBootstrapper instance, Gson gson) {
    instance.gson = gson;
  }
}
