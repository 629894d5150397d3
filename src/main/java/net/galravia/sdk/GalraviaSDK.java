package net.galravia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.galravia.sdk.proxicloud.ProxiCloudEventListener;
import net.galravia.sdk.proxicloud.ProxiCloudFeatures;
import net.galravia.sdk.server.common.AuthManager;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ReportsManager;

/**
 * Contains methods to initialize and configure the SDK, and provides access to its {@link #MANAGER}.
 */
public enum GalraviaSDK {
    /**
     * The Singleton GalraviaSDK instance.
     */
    MANAGER,
    /**
     * The lone semicolon ends the constant list so the fields can follow.
     */
    ;

    /**
     * Both fields are set only by basicInit. Before any init, getFullEndpoint throws and isDebug
     * returns false.
     */
    private boolean mIsDebug;
    private String mFullEndpoint;

    /**
     * Initialize the SDK.
     *
     * @param context the application's context.
     * @param environment  the environment to set, dev or prod.
     * @param apiKey       the application's API key. Null if it should not be changed.
     */
    public void init(@NonNull Context context, @NonNull Environment environment, @Nullable String apiKey) {
        basicInit(context, environment, apiKey);
    }

    /**
     * Same behavior as {@link #init(Context, Environment, String)} but it also initializes the proxicloud
     * features. For proxicloud-related events you should use the proxiCloudEventListener argument.
     * If the API key differs from the stored one, the user id, the cache and all local reports are reset.
     *
     * @param application              the application instance.
     * @param environment              the environment to set, dev or prod.
     * @param apiKey                   the application's API key. Null if it should not be changed.
     * @param proxiCloudEventListener  listener implemented by the app to receive proxicloud-related events.
     */
    public void init(@NonNull Application application, @NonNull Environment environment, @Nullable String apiKey, @Nullable ProxiCloudEventListener proxiCloudEventListener) {
        // basicInit runs first, so the endpoint and API key are in place before the proxicloud
        // features start.
        basicInit(application, environment, apiKey);

        // proxicloud
        ProxiCloudFeatures.MANAGER.init(application, proxiCloudEventListener);
    }

    /**
     * Passes the advertising identifier to the proxicloud features.
     *
     * @param advertisingIdentifier  the advertising identifier.
     */
    public void setAdvertisingIdentifier(@NonNull String advertisingIdentifier) throws NotInitializedException {
        ProxiCloudFeatures.MANAGER.setAdvertisingIdentifier(advertisingIdentifier);
    }

    /**
     * Gets the full endpoint of API requests, including the environment (dev/prod, see {@link Environment}).
     *
     * @see Environment
     */
    @NonNull
    public String getFullEndpoint() throws NotInitializedException {
        // The endpoint is null until one of the init methods has run.
        if (mFullEndpoint == null) {
            throw new NotInitializedException();
        }

        return mFullEndpoint;
    }

    /**
     * Tells if the application is debuggable.
     */
    public boolean isDebug() {
        return mIsDebug;
    }

    private void basicInit(@NonNull Context context, @NonNull Environment environment, @Nullable String apiKey) {
        // The hosts carry no trailing slash, so exactly one slash joins the host and the path.
        // Calling init again replaces the environment.
        mFullEndpoint = environment.getEndpointHost() + "/api/client/v1/";
        // FLAG_DEBUGGABLE comes from the host application's info, so this reflects the app's
        // build, not the SDK's.
        mIsDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // A null key, or one equal to the stored key, leaves the stored user, cache and reports
        // untouched. The new key is saved before the reset.
        if (apiKey != null && !apiKey.equals(AuthManager.INSTANCE.getApiKey(context))) {
            // A new API key invalidates the stored user, cache and reports.
            AuthManager.INSTANCE.saveApiKey(context, apiKey);
            AuthManager.INSTANCE.removeUserId(context);
            CacheManager.INSTANCE.reset(context);
            ReportsManager.INSTANCE.resetAllReports(context);
        }
    }

    /**
     * An exception that will be thrown when some public methods of the SDK are called while it is not initialized.
     */
    public static class NotInitializedException extends Exception {}

    /**
     * Enumeration of all possible environments of the SDK.
     */
    public enum Environment {
        /**
         * Development and testing environment.
         */
        ENV_DEV("https://dev.sdk.example"),

        /**
         * Production environment.
         */
        ENV_PROD("https://sdk.example");

        @NonNull
        private final String mEndpointHost;

        Environment(@NonNull String endpointHost) {
            mEndpointHost = endpointHost;
        }

        /**
         * Returns the url endpoint associated to a given environment, or the galravia.sdk.url
         * setting where it is set.
         */
        @NonNull
        public String getEndpointHost() {
            return System.getProperty("galravia.sdk.url", mEndpointHost);
        }
    }
}
