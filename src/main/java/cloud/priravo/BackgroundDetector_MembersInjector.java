/*
 * Fills the permissionChecker field of an already-built BackgroundDetector. injectMembers takes
 * one PermissionChecker from the provider and passes it to the static injectPermissionChecker,
 * which writes the field directly.
 */
package cloud.priravo;

import cloud.priravo.sdk.internal.PermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundDetector_MembersInjector implements MembersInjector<BackgroundDetector> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  public BackgroundDetector_MembersInjector(Provider<PermissionChecker> permissionCheckerProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  public static MembersInjector<BackgroundDetector> create(Provider<PermissionChecker> permissionCheckerProvider) {
    return new BackgroundDetector_MembersInjector(permissionCheckerProvider);
  }

  @Override
  public void injectMembers(BackgroundDetector instance) {
    // get() runs on every injectMembers call, so whether detectors share one checker depends on
    // how the provider is scoped.
    injectPermissionChecker(instance, permissionCheckerProvider.get());
  }

  public static void injectPermissionChecker(BackgroundDetector instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
