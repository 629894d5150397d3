package ua.calmenia.login;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import ua.calmenia.api.models.user.User;
import ua.calmenia.events.SocialLoginEvent;

/**
 * Twitter sign-in. It also holds the app's Twitter key pair, which App hands to the Twitter kit.
 * The outcome is posted as a SocialLoginEvent: the Twitter user and OAuth token on success, the
 * failure form otherwise.
 */
public class TwitterLoginManager {

    public static final String PROVIDER = "twitter";
    /**
     * The app's Twitter consumer key and secret.
     */
    private static final String TWITTER_KEY = "calmenia-twitter-key";
    private static final String TWITTER_SECRET = "calmenia-twitter-secret";

    private final TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
    /**
     * Created on the first login, because the Twitter kit must be started (in App) before it.
     */
    private TwitterAuthClient authClient;

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    /**
     * Opens the Twitter login; the result comes back through the activity's onActivityResult
     * (request code 140), which must be passed to onActivityResult here.
     */
    public void doLogin(Activity activity) {
        activity.runOnUiThread(() -> {
            if (authClient == null) {
                authClient = new TwitterAuthClient();
            }
            authClient.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSession session = result.data;
                    User user = new User(String.valueOf(session.getUserId()), session.getUserName(), null, null);
                    EventBus.getDefault().post(new SocialLoginEvent(PROVIDER, user, session.getAuthToken().token));
                }

                @Override
                public void failure(TwitterException exception) {
                    Timber.d(exception, "Twitter login failed");
                    EventBus.getDefault().post(new SocialLoginEvent());
                }
            });
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
