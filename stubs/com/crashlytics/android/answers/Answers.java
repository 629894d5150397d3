// Stand-in for the Answers kit (a host analytics service, not runnable here): events are logged.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Boolean> {

    private static final String TAG = "Answers";

    private static volatile Answers instance;

    public Answers() {
        instance = this;
    }

    public static Answers getInstance() {
        // Makes an instance on first use here, while the library returns only the kit Fabric was
        // started with.
        if (instance == null) {
            synchronized (Answers.class) {
                if (instance == null) {
                    instance = new Answers();
                }
            }
        }
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        log("content view", event);
    }

    public void logCustom(CustomEvent event) {
        log("custom", event);
    }

    public void logShare(ShareEvent event) {
        log("share", event);
    }

    public void logLogin(LoginEvent event) {
        log("login", event);
    }

    private void log(String kind, AnswersEvent<?> event) {
        Log.i(TAG, kind + " " + event);
    }
}
