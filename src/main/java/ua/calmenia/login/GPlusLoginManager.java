package ua.calmenia.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.api.models.user.User;
import ua.calmenia.events.SocialLoginEvent;

/**
 * Google sign-in. The outcome is posted as a SocialLoginEvent: the Google account and its id
 * token on success, the failure form otherwise.
 */
public class GPlusLoginManager {

    public static final String PROVIDER = "google";
    /**
     * The request code LoginActivity routes to onActivityResult here.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * The web client id of the app's server, for which the id token is issued.
     */
    private static final String SERVER_CLIENT_ID = "calmenia-server-client-id";

    /**
     * Opens Google's account chooser for a result.
     */
    public void doLogin(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SERVER_CLIENT_ID)
                .requestEmail()
                .build();
        Intent signInIntent = GoogleSignIn.getClient(activity, options).getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            EventBus.getDefault().post(new SocialLoginEvent());
            return;
        }
        GoogleSignInAccount account = task.getResult();
        Uri photoUrl = account.getPhotoUrl();
        User user = new User(account.getId(), account.getDisplayName(), account.getEmail(),
                photoUrl != null ? photoUrl.toString() : null);
        EventBus.getDefault().post(new SocialLoginEvent(PROVIDER, user, account.getIdToken()));
    }
}
