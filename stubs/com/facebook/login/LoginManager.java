// Stand-in for the Facebook Login SDK (a host sign-in service, not runnable here): a login completes at once with a stand-in account and token, handed to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    static final String STANDIN_USER_ID = "standin-facebook-user";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken("standin-facebook-token-" + UUID.randomUUID(), STANDIN_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        Log.i("LoginManager", "stand-in Facebook login for " + permissions);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
