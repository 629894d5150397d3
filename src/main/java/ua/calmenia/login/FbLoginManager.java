package ua.calmenia.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import ua.calmenia.api.models.user.User;
import ua.calmenia.events.SocialLoginEvent;

/**
 * Facebook sign-in. The outcome is posted as a SocialLoginEvent: the Facebook user and access
 * token on success, the failure form on cancel or error.
 */
public class FbLoginManager {

    public static final String PROVIDER = "facebook";
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Opens the Facebook login; the result comes back through the activity's onActivityResult
     * (request code 64206), which must be passed to onActivityResult here.
     */
    public void doLogin(Activity activity) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                User user = new User(accessToken.getUserId(), null, null, null);
                EventBus.getDefault().post(new SocialLoginEvent(PROVIDER, user, accessToken.getToken()));
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new SocialLoginEvent());
            }

            @Override
            public void onError(FacebookException error) {
                Timber.d(error, "Facebook login failed");
                EventBus.getDefault().post(new SocialLoginEvent());
            }
        });
        // Callers may run on a background thread; the login screen is started from the UI thread.
        activity.runOnUiThread(() -> loginManager.logInWithReadPermissions(activity, READ_PERMISSIONS));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
