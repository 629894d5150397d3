// Stand-in for Google Sign-In (a host sign-in service, not runnable here): the sign-in intent carries a stand-in account, which comes back as the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.UUID;

public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "standin:id";
    static final String EXTRA_NAME = "standin:name";
    static final String EXTRA_EMAIL = "standin:email";
    static final String EXTRA_ID_TOKEN = "standin:id_token";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_ID, "standin-google-user")
                .putExtra(EXTRA_NAME, "Google User");
        if (options.requestEmail) {
            intent.putExtra(EXTRA_EMAIL, "google.user@example.com");
        }
        if (options.serverClientId != null) {
            intent.putExtra(EXTRA_ID_TOKEN, "standin-google-token-" + UUID.randomUUID());
        }
        return intent;
    }
}
