// Stand-in for the Facebook Share SDK (a host share service, not runnable here): a direct post is taken and logged, and succeeds with a stand-in post id.
package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
        Log.i("ShareApi", "stand-in post of " + shareContent);
        callback.onSuccess(new Sharer.Result("standin-post-" + UUID.randomUUID()));
    }
}
