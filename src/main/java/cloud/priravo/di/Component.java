/*
 * Declares the singleton Dagger component built from ProvidersModule, with one inject method for
 * each SDK class that receives members from it. Initializer.init is the entry point: it wraps an
 * Application in that module and builds the graph.
 */
package cloud.priravo.di;

import android.app.Application;

import cloud.priravo.BackgroundDetector;
import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.ProxiCloudService;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.PendingIntentStorage;
import cloud.priravo.sdk.scanner.AbstractScanner;
import cloud.priravo.sdk.scanner.BeaconMap;

import javax.inject.Singleton;

@Singleton
@dagger.Component(
        modules = ProvidersModule.class
)
public interface Component {

    final class Initializer {
        private Initializer() {}

        /**
         * Each call builds a separate component, and the singletons it caches are not shared with
         * components from earlier calls.
         */
        public static Component init(Application application) {
            return DaggerComponent.builder()
                    .providersModule(new ProvidersModule(application))
                    .build();
        }
    }

    void inject(BeaconMap beaconMap);
    void inject(AndroidPlatform androidPlatform);
    void inject(ProxiCloudService proxiCloudService);
    void inject(ProxiCloudSdk proxiCloudSdk);
    void inject(InternalApplicationBootstrapper internalApplicationBootstrapper);
    void inject(BackgroundDetector backgroundDetector);
    void inject(AbstractScanner abstractScanner);
    void inject(PendingIntentStorage pendingIntentStorage);
}
