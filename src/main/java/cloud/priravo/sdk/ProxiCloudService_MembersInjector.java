/*
 * Fills the eight dependency fields of a ProxiCloudService instance from eight providers. The
 * static create factory builds an injector that holds one Provider per dependency. injectMembers
 * then takes a value from each provider and passes it to a matching static setter, which assigns
 * the service field directly. Each static setter can also be called alone to set one field. The
 * service's fields must be visible from this package because they are written without going
 * through setters.
 */
package cloud.priravo.sdk;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxiCloudService_MembersInjector implements MembersInjector<ProxiCloudService> {
  /**
   * Only the providers are stored, not their values; get() runs only inside injectMembers, once
   * per provider on each call.
   */
  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ServiceScheduler> serviceSchedulerProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<Transport> transportProvider;

  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  private final Provider<Platform> platformProvider;

  public ProxiCloudService_MembersInjector(
      Provider<FileManager> fileManagerProvider,
      Provider<ServiceScheduler> serviceSchedulerProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<Transport> transportProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider,
      Provider<Platform> platformProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.serviceSchedulerProvider = serviceSchedulerProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.clockProvider = clockProvider;
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.transportProvider = transportProvider;
    this.platformIdentifierProvider = platformIdentifierProvider;
    this.platformProvider = platformProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the injector as the
   * MembersInjector interface, so callers do not depend on this concrete class.
   */
  public static MembersInjector<ProxiCloudService> create(
      Provider<FileManager> fileManagerProvider,
      Provider<ServiceScheduler> serviceSchedulerProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<Transport> transportProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider,
      Provider<Platform> platformProvider) {
    return new ProxiCloudService_MembersInjector(
        fileManagerProvider,
        serviceSchedulerProvider,
        handlerManagerProvider,
        clockProvider,
        bluetoothPlatformProvider,
        transportProvider,
        platformIdentifierProvider,
        platformProvider);
  }

  @Override
  public void injectMembers(ProxiCloudService instance) {
    // Fields are set in a fixed order: file manager, scheduler, handler manager, clock, Bluetooth,
    // transport, identifier, platform. If the fourth get() throws, the first three fields are
    // already assigned and the rest keep their earlier values.
    injectFileManager(instance, fileManagerProvider.get());
    injectServiceScheduler(instance, serviceSchedulerProvider.get());
    injectHandlerManager(instance, handlerManagerProvider.get());
    injectClock(instance, clockProvider.get());
    injectBluetoothPlatform(instance, bluetoothPlatformProvider.get());
    injectTransport(instance, transportProvider.get());
    injectPlatformIdentifier(instance, platformIdentifierProvider.get());
    // The platform is set last, so all eight fields are assigned only once this line returns.
    injectPlatform(instance, platformProvider.get());
  }

  /**
   * None of the setters check for null, so passing null clears that field on the instance.
   */
  public static void injectFileManager(ProxiCloudService instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectServiceScheduler(ProxiCloudService instance, ServiceScheduler serviceScheduler) {
    instance.serviceScheduler = serviceScheduler;
  }

  public static void injectHandlerManager(ProxiCloudService instance, HandlerManager handlerManager) {
    instance.handlerManager = handlerManager;
  }

  public static void injectClock(ProxiCloudService instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectBluetoothPlatform(ProxiCloudService instance, BluetoothPlatform bluetoothPlatform) {
    instance.bluetoothPlatform = bluetoothPlatform;
  }

  public static void injectTransport(ProxiCloudService instance, Transport transport) {
    instance.transport = transport;
  }

  public static void injectPlatformIdentifier(ProxiCloudService instance, PlatformIdentifier platformIdentifier) {
    instance.platformIdentifier = platformIdentifier;
  }

  /**
   * Like the other setters, this one overwrites any value the field already holds, so calling it
   * again replaces the platform.
   */
  public static void injectPlatform(ProxiCloudService instance, Platform platform) {
    instance.platform = platform;
  }
}
