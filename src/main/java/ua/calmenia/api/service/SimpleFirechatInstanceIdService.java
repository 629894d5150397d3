/*
 * Reacts to each Firebase instance-ID token refresh: it fetches the current token, logs that a
 * refresh happened without logging the token itself, and passes the token to
 * sendRegistrationToServer.
 */
package ua.calmenia.api.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class SimpleFirechatInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.d("Refreshed token");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {

    }

}
