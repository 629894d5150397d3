// Stand-in for Twitter Kit's sign-in (a host sign-in service, not runnable here): authorize completes at once with a stand-in account and token, handed to the callback.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterAuthClient {

    static final long STANDIN_USER_ID = 1L;
    static final String STANDIN_USER_NAME = "standin_twitter_user";

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        Log.i("TwitterAuthClient", "stand-in Twitter login");
        TwitterAuthToken token = new TwitterAuthToken("standin-twitter-token-" + UUID.randomUUID(),
                "standin-twitter-secret-" + UUID.randomUUID());
        callback.success(new Result<>(new TwitterSession(token, STANDIN_USER_ID, STANDIN_USER_NAME)));
    }

    public int getRequestCode() {
        return TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE;
    }

    /** The stand-in login needs no activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
