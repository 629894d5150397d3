/*
 * Dagger module that builds each SDK singleton from the Application given to its constructor. Each
 * @Provides method takes its inputs from other bindings declared here, so SettingsManager is made
 * from the Transport and the settings SharedPreferences, and those in turn come from the
 * application Context. The generated factories call these methods, and @Singleton makes the
 * component keep the first result. Some providers take parameters they never read, but Dagger
 * still resolves those bindings before calling them. The two @Nullable providers return null, so
 * fields of those types are injected as null.
 */
package cloud.priravo.di;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.support.annotation.Nullable;

import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.DummyBluetoothPlatform;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.PersistentIntegerCounter;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;
import cloud.priravo.sdk.internal.transport.FallbackApiTransport;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.scanner.BeaconActionHistoryPublisher;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.storage.InternalStorageJsonUtil;
import cloud.priravo.sdk.wifi.WiFiLocationManager;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Everything the proximity part of one application uses. There is no beacon backend: the
 * transport is FallbackApiTransport and Bluetooth is DummyBluetoothPlatform. Clock, FileManager,
 * HandlerManager, PlatformIdentifier and ServiceScheduler have no members any caller uses, so
 * plain instances are handed out. Google Play services location is not on this host, so there is
 * no PlayServiceManager or GeofenceManager (both bindings are nullable).
 */
@Module
public class ProvidersModule {

    /**
     * Name of the settings preferences.
     */
    public static final String SETTINGS_PREFERENCES = "proxicloud_settings";

    /**
     * The only state of the module. Every Context binding resolves to it, so injected objects get
     * the process-wide application context and not an activity's.
     */
    private final Application application;

    public ProvidersModule(Application application) {
        this.application = application;
    }

    /**
     * Returning the Application means the preference and system-service providers below all share
     * one context that lives as long as the process.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /**
     * This is the only SharedPreferences binding, so every injected SharedPreferences is this one
     * private file named SETTINGS_PREFERENCES. That includes the bootstrapper, the publisher, the
     * counter, AndroidPlatform and the scanners.
     */
    @Provides
    @Singleton
    SharedPreferences provideSettingsSharedPrefs(Context context) {
        return context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * An empty anonymous class is enough because Clock declares no methods. The same holds for the
     * other anonymous providers below.
     */
    @Provides
    @Singleton
    Clock provideRealClock() {
        return new Clock() {
        };
    }

    @Provides
    @Singleton
    HandlerManager provideAndroidHandlerManager() {
        return new HandlerManager() {
        };
    }

    /**
     * The context and preferences arguments are not read, and the returned identifier holds no
     * state.
     */
    @Provides
    @Singleton
    PlatformIdentifier provideAndroidPlatformIdentifier(Context context, SharedPreferences settingsSharedPrefs) {
        return new PlatformIdentifier() {
        };
    }

    @Provides
    @Singleton
    RetrofitApiServiceImpl provideRealRetrofitApiService(Context context, Gson gson, PlatformIdentifier platformIdentifier) {
        return new RetrofitApiServiceImpl(context, gson, platformIdentifier);
    }

    /**
     * None of the four parameters is passed on, because FallbackApiTransport is built without
     * arguments. As a singleton it is the one Transport that SettingsManager and the history
     * publisher share.
     */
    @Provides
    @Singleton
    Transport provideRealTransport(RetrofitApiServiceImpl retrofitApiService, Clock clock,
                                   SharedPreferences sharedPreferences, Gson gson) {
        return new FallbackApiTransport();
    }

    @Provides
    @Singleton
    SettingsManager provideSettingsManager(Transport transport, SharedPreferences settingsSharedPrefs) {
        return new SettingsManager(transport, settingsSharedPrefs);
    }

    @Provides
    @Singleton
    BeaconActionHistoryPublisher provideBeaconActionHistoryPublisher(Transport transport, Clock clock,
                                                                     HandlerManager handlerManager,
                                                                     SharedPreferences sharedPreferences, Gson gson,
                                                                     InternalStorageJsonUtil internalStorageJsonUtil) {
        return new BeaconActionHistoryPublisher(transport, clock, handlerManager, sharedPreferences, gson,
                internalStorageJsonUtil);
    }

    @Provides
    @Singleton
    FileManager provideFileManager(Context context) {
        return new FileManager() {
        };
    }

    @Provides
    @Singleton
    PermissionChecker providePermissionChecker(Context context) {
        return new PermissionChecker(context);
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * onCreate(context) runs before the manager is returned, so every injector receives an
     * instance already set up with the application context.
     */
    @Provides
    @Singleton
    WiFiLocationManager provideWiFiLocationManager(Context context) {
        WiFiLocationManager wiFiLocationManager = new WiFiLocationManager();
        wiFiLocationManager.onCreate(context);
        return wiFiLocationManager;
    }

    @Provides
    @Singleton
    LocationHelper provideLocationHelper(LocationManager locationManager, SettingsManager settingsManager) {
        return new LocationHelper(locationManager, settingsManager);
    }

    @Provides
    @Singleton
    @Nullable
    PlayServiceManager providePlayServiceManager(Context context, LocationHelper locationHelper,
                                                 PermissionChecker permissionChecker) {
        return null;
    }

    /**
     * The playServiceManager argument is itself null here, and the result is null regardless of
     * it.
     */
    @Provides
    @Singleton
    @Nullable
    GeofenceManager provideGeofenceManager(Context context, SettingsManager settingsManager,
                                           SharedPreferences preferences, Gson gson,
                                           @Nullable PlayServiceManager playServiceManager) {
        return null;
    }

    @Provides
    @Singleton
    AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    PersistentIntegerCounter providePersistentIntegerCounter(SharedPreferences sharedPreferences) {
        return new PersistentIntegerCounter(sharedPreferences);
    }

    @Provides
    @Singleton
    ServiceScheduler provideIntentScheduler(Context context, AlarmManager alarmManager, Clock clock,
                                            PersistentIntegerCounter persistentIntegerCounter) {
        return new ServiceScheduler() {
        };
    }

    @Provides
    @Singleton
    BluetoothPlatform provideAndroidBluetoothPlatform(Context context) {
        return new DummyBluetoothPlatform();
    }

    /**
     * AndroidPlatform's constructor calls ProxiCloudSdk.getComponent().inject(this). This binding
     * therefore works only after a ProxiCloudSdk has stored its component; before that,
     * getComponent() is null and the constructor throws.
     */
    @Provides
    @Singleton
    Platform provideAndroidPlatform(Context context) {
        return new AndroidPlatform(context);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
