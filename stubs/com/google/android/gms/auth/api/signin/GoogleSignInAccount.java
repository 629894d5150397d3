// Stand-in for Google Sign-In (a host sign-in service, not runnable here): a signed-in account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String id, String displayName, String email, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always null here, unlike the real account, which gives the profile photo's URL.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    public String getIdToken() {
        return idToken;
    }
}
