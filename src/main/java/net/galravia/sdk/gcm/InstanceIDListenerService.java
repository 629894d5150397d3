package net.galravia.sdk.gcm;

/**
 *  Special service, that needs to be added to `AndroidManifest.xml`.
 *  Drops the stored GCM token when it is refreshed; use
 *  {@link RegistrationIntentService#fetchToken} to get new fresh token.
 */
public final class InstanceIDListenerService extends com.google.android.gms.iid.InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // Only drops the stored token; reportStreaming fetches a new one when none is stored.
        super.onTokenRefresh();
        TokenStorage.MANAGER.resetToken(this);
    }
}
