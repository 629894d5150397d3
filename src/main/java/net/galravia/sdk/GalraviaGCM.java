package net.galravia.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;

import net.galravia.sdk.gcm.RegistrationIntentService;

/**
 * Contains helper methods for registering with Google Play Services.
 */
public enum GalraviaGCM {
    /**
     * The Singleton GalraviaGCM instance.
     */
    MANAGER;

    /**
     * Check the device to make sure it has the Google Play Services APK. If it doesn't, display the
     * error dialog provided by Google Play Services. Otherwise call
     * {@link #fetchToken(Context, String)} to fetch the registration token.
     *
     * @param senderId (required) The project number that you obtained from the Google Developers
     *                 Console.
     * @param activity activity context.
     */
    public void checkGoogleApiAndRequestTokenGCM(@NonNull Activity activity, @NonNull String senderId) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // getErrorDialog returns null both on success and for errors the user cannot resolve, and
        // the token fetch runs in both cases. Request code 0 is what onActivityResult receives if
        // the user resolves the error from this dialog.
        Dialog errorDialog = googleAPI.getErrorDialog(activity, googleAPI.isGooglePlayServicesAvailable(activity), 0);
        if (errorDialog != null) {
            errorDialog.show();
        } else {
            fetchToken(activity, senderId);
        }
    }

    /**
     * Fetches the registration token.
     *
     * @param senderId (required) The project number that you obtained from the Google Developers
     *                 Console.
     * @param context  application context.
     */
    public void fetchToken(@NonNull Context context, @NonNull String senderId) {
        RegistrationIntentService.fetchToken(context, senderId);
    }

    /**
     * Reports a streaming.
     *
     * @param context  application context.
     * @param streamId the stream id.
     * @param tourId   the parent tour id if present, otherwise null
     */
    public void reportStreaming(@NonNull Context context, @NonNull String streamId, @Nullable Long tourId) {
        RegistrationIntentService.reportStreaming(context, streamId, tourId);
    }
}
