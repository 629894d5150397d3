package ua.calmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaReports;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Galravia;

import timber.log.Timber;

import ua.calmenia.BuildConfig;

/**
 * The app's use of the bundled Galravia SDK: starting it, signing the app's user in, and
 * reporting taps on offers.
 */
public class GalraviaUtils {

    /**
     * The key the app identifies itself with to the Galravia server.
     */
    private static final String GALRAVIA_API_KEY = "calmenia-android";

    /**
     * Starts the SDK, with its proximity part, against the development server in debug builds and
     * the production server otherwise. A user who is already signed in gets the reports recorded
     * offline sent and the offline offers refreshed.
     */
    public static void init(Application application) {
        GalraviaSDK.Environment environment = BuildConfig.DEBUG
                ? GalraviaSDK.Environment.ENV_DEV
                : GalraviaSDK.Environment.ENV_PROD;
        GalraviaSDK.MANAGER.init(application, environment, GALRAVIA_API_KEY, null);
        if (GalraviaAPI.AUTH.isAuthorized(application)) {
            GalraviaReports.MANAGER.sendAllReports(application, (error, errorDetails) ->
                    Timber.d("Galravia offline reports sent, error: %s", error));
            GalraViaOfflineOffers.MANAGER.load(application);
        }
    }

    /**
     * Identifies the signed-in app user to the SDK by the app's own user id, then loads the
     * offers that can be recognised offline.
     */
    public static void login(Activity activity, String userId) {
        GalraviaAPI.AUTH.byExternalUserId(activity, userId);
        GalraViaOfflineOffers.MANAGER.load(activity);
    }

    public static boolean isAuthorized(Activity activity) {
        return GalraviaAPI.AUTH.isAuthorized(activity);
    }

    /**
     * Reports that the user opened the offer. Nothing is sent for a null offer.
     */
    public static void reportOfferClick(Context context, Galravia galravia) {
        if (galravia == null) {
            return;
        }
        GalraviaAPI.ECHOTAGS.report(context, galravia, (siteUrl, error, serverError) ->
                Timber.d("Galravia offer %d reported, error: %s", galravia.getId(), error));
    }
}
