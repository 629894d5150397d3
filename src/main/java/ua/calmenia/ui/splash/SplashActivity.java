/*
 * Shows a full-screen splash layout, waits briefly, then opens ShowActivity and finishes itself.
 * The wait is an Rx timer bound to the activity lifecycle. When it fires on the main thread,
 * startActivityWithQuestion reads the launching intent's extras. A "link" extra or no extras at
 * all opens ShowActivity plainly. Otherwise the known push keys are copied into a map, and with at
 * least two of them generateIntentWithQuestion turns the map into a Show and passes it on with a
 * poll id and type. A timer error is logged and falls back to startShowActivity.
 */
package ua.calmenia.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.ui.show_new.ShowActivity;

public class SplashActivity extends RxAppCompatActivity {


    /**
     * Keys under which generateIntentWithQuestion puts the built Show, the poll id and the poll
     * type into the ShowActivity intent.
     */
    public static final String EXTRA_SHOW = "extra:show";
    public static final String EXTRA_POLL_ID = "extra:poll_id";
    public static final String EXTRA_POLL_TYPE = "extra:type";

    String title = "";
    String body = "";

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables referenced from resources can be used by the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final int ONE_SECOND = 1000;
    public static final int TWO_HANDRED_MILISECONDS = 200;
    public static final String KEY_WORD_LINK = "link";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen

        App.getComponent().inject(this);

        setContentView(R.layout.activity_splash);

        // 200 ms when there is a launching intent, otherwise 1000 ms.
        long timeOut = getIntent() != null ? TWO_HANDRED_MILISECONDS : ONE_SECOND;
        final SplashActivity activity = this;

        // The single dummy item only serves as a timer. bindActivity ends the stream with the
        // activity's lifecycle, so the routing below does not run for an activity that has already
        // been destroyed.
        Observable.just("")
                .delay(timeOut, TimeUnit.MILLISECONDS)
                .compose(RxLifecycle.bindActivity(lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        t -> {
                            // The next screen is started first and the splash finished after, so
                            // back navigation does not return to the splash.
                            activity.startActivityWithQuestion(activity.getIntent());

                            activity.finish();
                        },
                        throwable -> {
                            // On error the failure is reported and the plain show screen is opened.
                            Crashlytics.logException(throwable);
                            Timber.e("error timer " + throwable.getMessage());
                            activity.startShowActivity();
                            activity.finish();
                        }
                );
    }

    /**
     * Chooses the next screen from the intent extras: "link" wins over any push data, and an
     * intent with no extras at all goes straight to ShowActivity.
     */
    private void startActivityWithQuestion(Intent intent) {
        Bundle extras = intent.getExtras();


        //if intent contains key "link" open ShowActivity, else build the show from the push data
        if (extras != null) {
            if (extras.containsKey(KEY_WORD_LINK)) {
                startActivity(new Intent(this, ShowActivity.class));
            } else {
                // Only the listed keys are copied, and only when present, so the map size counts
                // how many of them the push actually carried.
                Map<String, String> pushData = new HashMap<>();

                if (intent.hasExtra("announcement_id")) {
                    pushData.put(
                            "announcement_id",
                            intent.getStringExtra("announcement_id")
                    );
                }

                if (intent.hasExtra("body")) {
                    pushData.put(
                            "body",
                            intent.getStringExtra("body")
                    );
                }

                if (intent.hasExtra("id")) {
                    pushData.put(
                            "id",
                            intent.getStringExtra("id")
                    );
                }

                if (intent.hasExtra("name")) {
                    String name = intent.getStringExtra("name");
                    pushData.put(
                            "name",
                            intent.getStringExtra("name")
                    );
                }

                if (intent.hasExtra("program")) {
                    pushData.put(
                            "program",
                            intent.getStringExtra("program")
                    );
                }

                if (intent.hasExtra("mobile1")) {
                    pushData.put(
                            "mobile1",
                            intent.getStringExtra("mobile1")
                    );
                }

                if (intent.hasExtra("type")) {
                    pushData.put(
                            "type",
                            intent.getStringExtra("type")
                    );
                }

                // At least two keys are needed to build a show. For example, an intent carrying
                // only "body" gives size 1 and opens the plain show screen instead.
                if (pushData.size() > 1) {
                    generateIntentWithQuestion(pushData);
                } else {
                    startShowActivity();
                }
            }
        } else {
            startActivity(new Intent(this, ShowActivity.class));
        }
    }

    /**
     * NEW_TASK with CLEAR_TOP removes any activities above an existing ShowActivity in the task,
     * so this entry leaves no stale screens on top.
     */
    private void startShowActivity() {
        Intent intent = new Intent(this, ShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds a Show from the push map and sends it to ShowActivity together with a poll id and
     * type. The announcement id decides both the title/body wording and whether the show's id is
     * swapped.
     */
    private void generateIntentWithQuestion(Map<String, String> data) {
        Gson gson = new Gson();
        // The map is turned into a JSON tree and then read as a Show, so each map key fills the
        // Show field whose JSON name matches it, and keys with no matching field are ignored.
        Show show = gson.fromJson(gson.toJsonTree(data), Show.class);

        long announcementId = 0;
        try {
            // A missing or non-numeric announcement_id throws NumberFormatException, since
            // parseInt of null also throws it. The error is logged and the id stays 0, which the
            // branches below treat as "no announcement".
            announcementId = Integer.parseInt(data.get("announcement_id"));
        } catch (NumberFormatException ex) {
            Crashlytics.logException(ex);
            Timber.e("NumberFormatException  in SimpleFirechatMessagingService " + data.get("announcement_id"));
        }

        String pollType = "";

        // With an announcement, the show name is the title and the body is used as is. Without
        // one, the app name is the title and the body is prefixed, so name "X" and body "Y" give
        // "X : Y".
        if (announcementId != 0) {
            title = show.getName();
            body = data.get("body");
        } else {
            title = getString(R.string.app_name);
            body = show.getName() + " : " + data.get("body");
        }
        long pollId = 0;

        // With an announcement, the show id from the push becomes the poll id and the show takes
        // the announcement id. For example, id 7 and announcement_id 42 give pollId 7 and show id
        // 42. Without an announcement, pollId stays 0 and the show keeps its id.
        if (announcementId != 0) {
            pollId = show.getId();
            show.setId(announcementId);
        }

        // A push without "type" still sends an empty string rather than null.
        pollType = data.get("type");
        if (pollType == null) {
            pollType = "";
        }


        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra(EXTRA_SHOW, show);
        intent.putExtra(EXTRA_POLL_ID, pollId);
        intent.putExtra(EXTRA_POLL_TYPE, pollType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }
}
