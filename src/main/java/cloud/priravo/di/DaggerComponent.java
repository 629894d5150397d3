/*
 * Implements the component by wiring one provider per ProvidersModule binding and copying their
 * values into the fields of each injected class. The constructor runs initialize once, which
 * creates the providers in dependency order. All but one are wrapped in DoubleCheck, so each
 * binding is built lazily on its first get and then reused for the component's lifetime. The
 * inject methods call the MembersInjector setters, so two classes that ask for the same binding,
 * such as ProxiCloudService and ProxiCloudSdk with the Bluetooth platform, receive one shared
 * instance. The Builder accepts only a ProvidersModule and refuses to build without it.
 */
package cloud.priravo.di;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import cloud.priravo.BackgroundDetector;
import cloud.priravo.BackgroundDetector_MembersInjector;
import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.ProxiCloudSdk_MembersInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.InternalApplicationBootstrapper_MembersInjector;
import cloud.priravo.sdk.ProxiCloudService;
import cloud.priravo.sdk.ProxiCloudService_MembersInjector;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.AndroidPlatform_MembersInjector;
import cloud.priravo.sdk.internal.PendingIntentStorage;
import cloud.priravo.sdk.internal.PendingIntentStorage_MembersInjector;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.PersistentIntegerCounter;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.scanner.AbstractScanner;
import cloud.priravo.sdk.scanner.AbstractScanner_MembersInjector;
import cloud.priravo.sdk.scanner.BeaconActionHistoryPublisher;
import cloud.priravo.sdk.scanner.BeaconMap;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.storage.InternalStorageJsonUtil_Factory;
import cloud.priravo.sdk.wifi.WiFiLocationManager;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComponent implements Component {
  /**
   * Each provider field is assigned exactly once, in initialize. Afterwards it is only read,
   * either as a dependency of a later factory or by the inject helpers.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSettingsSharedPrefsProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<PlatformIdentifier> provideAndroidPlatformIdentifierProvider;

  private Provider<RetrofitApiServiceImpl> provideRealRetrofitApiServiceProvider;

  private Provider<Clock> provideRealClockProvider;

  private Provider<Transport> provideRealTransportProvider;

  private Provider<SettingsManager> provideSettingsManagerProvider;

  private Provider<HandlerManager> provideAndroidHandlerManagerProvider;

  /**
   * Unlike the other fields, this holds the bare factory rather than a DoubleCheck wrapper, so
   * nothing is cached here and every get on it asks the factory again. Its only consumer is the
   * beacon action history publisher.
   */
  private InternalStorageJsonUtil_Factory internalStorageJsonUtilProvider;

  private Provider<BeaconActionHistoryPublisher> provideBeaconActionHistoryPublisherProvider;

  private Provider<FileManager> provideFileManagerProvider;

  private Provider<PermissionChecker> providePermissionCheckerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<LocationHelper> provideLocationHelperProvider;

  private Provider<PlayServiceManager> providePlayServiceManagerProvider;

  private Provider<GeofenceManager> provideGeofenceManagerProvider;

  private Provider<WiFiLocationManager> provideWiFiLocationManagerProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<PersistentIntegerCounter> providePersistentIntegerCounterProvider;

  private Provider<ServiceScheduler> provideIntentSchedulerProvider;

  private Provider<BluetoothPlatform> provideAndroidBluetoothPlatformProvider;

  /**
   * Created from the context alone, like the Bluetooth platform, and handed only to
   * ProxiCloudService.
   */
  private Provider<Platform> provideAndroidPlatformProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * module is set.
   */
  private DaggerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Every create call receives the current value of the provider fields it
   * names, so a provider must be assigned before any later factory that depends on it. Moving,
   * say, the Gson assignment below the Retrofit one would pass null into that factory. Nothing is
   * constructed in this method, since DoubleCheck defers the first factory call until get.
   */
  private void initialize(final Builder builder) {

    // The application context is the root of most chains below, and DoubleCheck makes every
    // consumer see the same instance.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideApplicationContextFactory.create(builder.providersModule));

    this.provideGsonProvider =
        DoubleCheck.provider(ProvidersModule_ProvideGsonFactory.create(builder.providersModule));

    // The settings preferences depend on the context. In turn they feed the platform identifier,
    // transport, settings manager, publisher, geofence manager, persistent counter and several
    // inject helpers.
    this.provideSettingsSharedPrefsProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideSettingsSharedPrefsFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.provideAndroidPlatformIdentifierProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideAndroidPlatformIdentifierFactory.create(
                builder.providersModule,
                provideApplicationContextProvider,
                provideSettingsSharedPrefsProvider));

    // The Retrofit service needs context, Gson and the platform identifier, so its first get also
    // creates the identifier and, through it, the shared preferences if they do not exist yet.
    this.provideRealRetrofitApiServiceProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideRealRetrofitApiServiceFactory.create(
                builder.providersModule,
                provideApplicationContextProvider,
                provideGsonProvider,
                provideAndroidPlatformIdentifierProvider));

    this.provideRealClockProvider =
        DoubleCheck.provider(ProvidersModule_ProvideRealClockFactory.create(builder.providersModule));

    // Worked trace: the first get on this provider calls the factory, which gets the Retrofit
    // service, clock, preferences and Gson. The Retrofit get in turn builds the identifier,
    // preferences and context. When none exist yet, one call creates up to seven bindings
    // including the transport itself, and each is cached afterwards.
    this.provideRealTransportProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideRealTransportFactory.create(
                builder.providersModule,
                provideRealRetrofitApiServiceProvider,
                provideRealClockProvider,
                provideSettingsSharedPrefsProvider,
                provideGsonProvider));

    // The settings manager sits on top of the transport and preferences, and is itself reused by
    // the location helper, the geofence manager and two inject helpers.
    this.provideSettingsManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideSettingsManagerFactory.create(
                builder.providersModule,
                provideRealTransportProvider,
                provideSettingsSharedPrefsProvider));

    this.provideAndroidHandlerManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideAndroidHandlerManagerFactory.create(builder.providersModule));

    this.internalStorageJsonUtilProvider =
        InternalStorageJsonUtil_Factory.create(provideApplicationContextProvider, provideGsonProvider);

    // The publisher takes six providers, including the uncached storage util factory assigned just
    // above, so that assignment must stay before this statement.
    this.provideBeaconActionHistoryPublisherProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideBeaconActionHistoryPublisherFactory.create(
                builder.providersModule,
                provideRealTransportProvider,
                provideRealClockProvider,
                provideAndroidHandlerManagerProvider,
                provideSettingsSharedPrefsProvider,
                provideGsonProvider,
                internalStorageJsonUtilProvider));

    this.provideFileManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideFileManagerFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.providePermissionCheckerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvidePermissionCheckerFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.provideLocationManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideLocationManagerFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    // The location helper needs the location manager and the settings manager. It is shared by the
    // Play services manager, the bootstrapper and the scanner injection.
    this.provideLocationHelperProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideLocationHelperFactory.create(
                builder.providersModule, provideLocationManagerProvider, provideSettingsManagerProvider));

    this.providePlayServiceManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvidePlayServiceManagerFactory.create(
                builder.providersModule,
                provideApplicationContextProvider,
                provideLocationHelperProvider,
                providePermissionCheckerProvider));

    // The geofence manager depends on the Play services manager, so its first get may also create
    // that manager, the location helper, the location manager and the permission checker.
    this.provideGeofenceManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideGeofenceManagerFactory.create(
                builder.providersModule,
                provideApplicationContextProvider,
                provideSettingsManagerProvider,
                provideSettingsSharedPrefsProvider,
                provideGsonProvider,
                providePlayServiceManagerProvider));

    this.provideWiFiLocationManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideWiFiLocationManagerFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.provideAlarmManagerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideAlarmManagerFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.providePersistentIntegerCounterProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvidePersistentIntegerCounterFactory.create(
                builder.providersModule, provideSettingsSharedPrefsProvider));

    // The service scheduler combines the context, alarm manager, clock and persistent counter. It
    // is injected into both AndroidPlatform and ProxiCloudService, which therefore share one
    // scheduler.
    this.provideIntentSchedulerProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideIntentSchedulerFactory.create(
                builder.providersModule,
                provideApplicationContextProvider,
                provideAlarmManagerProvider,
                provideRealClockProvider,
                providePersistentIntegerCounterProvider));

    this.provideAndroidBluetoothPlatformProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideAndroidBluetoothPlatformFactory.create(
                builder.providersModule, provideApplicationContextProvider));

    this.provideAndroidPlatformProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvideAndroidPlatformFactory.create(
                builder.providersModule, provideApplicationContextProvider));
  }

  /**
   * This overload sets nothing on the BeaconMap it receives.
   */
  @Override
  public void inject(BeaconMap beaconMap) {}

  @Override
  public void inject(InternalApplicationBootstrapper internalApplicationBootstrapper) {
    injectInternalApplicationBootstrapper(internalApplicationBootstrapper);
  }

  @Override
  public void inject(PendingIntentStorage pendingIntentStorage) {
    injectPendingIntentStorage(pendingIntentStorage);
  }

  @Override
  public void inject(AndroidPlatform androidPlatform) {
    injectAndroidPlatform(androidPlatform);
  }

  @Override
  public void inject(ProxiCloudService proxiCloudService) {
    injectProxiCloudService(proxiCloudService);
  }

  @Override
  public void inject(ProxiCloudSdk proxiCloudSdk) {
    injectProxiCloudSdk(proxiCloudSdk);
  }

  @Override
  public void inject(BackgroundDetector backgroundDetector) {
    injectBackgroundDetector(backgroundDetector);
  }

  @Override
  public void inject(AbstractScanner abstractScanner) {
    injectAbstractScanner(abstractScanner);
  }

  /**
   * Each get below returns the cached binding. On the first request anywhere in this component, it
   * builds that binding together with any of its dependencies not built yet.
   */
  private InternalApplicationBootstrapper injectInternalApplicationBootstrapper(InternalApplicationBootstrapper instance) {
    InternalApplicationBootstrapper_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectBeaconActionHistoryPublisher(instance, provideBeaconActionHistoryPublisherProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectFileManager(instance, provideFileManagerProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectPermissionChecker(instance, providePermissionCheckerProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectLocationHelper(instance, provideLocationHelperProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectPreferences(instance, provideSettingsSharedPrefsProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectGeofenceManager(instance, provideGeofenceManagerProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectWiFiLocationManager(instance, provideWiFiLocationManagerProvider.get());
    InternalApplicationBootstrapper_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private PendingIntentStorage injectPendingIntentStorage(PendingIntentStorage instance) {
    PendingIntentStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * AndroidPlatform receives the preferences, clock and service scheduler; on first use, the
   * scheduler get may also create the alarm manager and the persistent counter.
   */
  private AndroidPlatform injectAndroidPlatform(AndroidPlatform instance) {
    AndroidPlatform_MembersInjector.injectSettingsPreferences(instance, provideSettingsSharedPrefsProvider.get());
    AndroidPlatform_MembersInjector.injectClock(instance, provideRealClockProvider.get());
    AndroidPlatform_MembersInjector.injectMServiceScheduler(instance, provideIntentSchedulerProvider.get());
    return instance;
  }

  /**
   * ProxiCloudService shares its scheduler with AndroidPlatform, its Bluetooth platform with
   * ProxiCloudSdk, and its transport with the settings manager and the publisher.
   */
  private ProxiCloudService injectProxiCloudService(ProxiCloudService instance) {
    ProxiCloudService_MembersInjector.injectFileManager(instance, provideFileManagerProvider.get());
    ProxiCloudService_MembersInjector.injectServiceScheduler(instance, provideIntentSchedulerProvider.get());
    ProxiCloudService_MembersInjector.injectHandlerManager(instance, provideAndroidHandlerManagerProvider.get());
    ProxiCloudService_MembersInjector.injectClock(instance, provideRealClockProvider.get());
    ProxiCloudService_MembersInjector.injectBluetoothPlatform(instance, provideAndroidBluetoothPlatformProvider.get());
    ProxiCloudService_MembersInjector.injectTransport(instance, provideRealTransportProvider.get());
    ProxiCloudService_MembersInjector.injectPlatformIdentifier(instance, provideAndroidPlatformIdentifierProvider.get());
    ProxiCloudService_MembersInjector.injectPlatform(instance, provideAndroidPlatformProvider.get());
    return instance;
  }

  /**
   * ProxiCloudSdk gets the same Bluetooth platform and settings manager instances that other
   * classes of this component receive.
   */
  private ProxiCloudSdk injectProxiCloudSdk(ProxiCloudSdk instance) {
    ProxiCloudSdk_MembersInjector.injectBluetoothPlatform(instance, provideAndroidBluetoothPlatformProvider.get());
    ProxiCloudSdk_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Only the permission checker is set: the same instance the bootstrapper and Play services
   * manager receive.
   */
  private BackgroundDetector injectBackgroundDetector(BackgroundDetector instance) {
    BackgroundDetector_MembersInjector.injectPermissionChecker(instance, providePermissionCheckerProvider.get());
    return instance;
  }

  /**
   * The scanner gets the shared location helper and settings preferences.
   */
  private AbstractScanner injectAbstractScanner(AbstractScanner instance) {
    AbstractScanner_MembersInjector.injectLocationHelper(instance, provideLocationHelperProvider.get());
    AbstractScanner_MembersInjector.injectPrefs(instance, provideSettingsSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Collects the single required module. Each build call creates an independent component with its
   * own cached bindings.
   */
  public static final class Builder {
    private ProvidersModule providersModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when providersModule was never called, naming the module class
     * in the message.
     */
    public Component build() {
      if (providersModule == null) {
        throw new IllegalStateException(ProvidersModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, and returns this so the call
     * can be chained into build.
     */
    public Builder providersModule(ProvidersModule providersModule) {
      this.providersModule = Preconditions.checkNotNull(providersModule);
      return this;
    }
  }
}
