/*
 * Login screen that starts Facebook, Twitter or Google sign-in, opens an email login fragment, and
 * reacts to login results delivered over EventBus. Each social button first needs the rules
 * checkbox ticked and a network connection. onLogin(SocialLoginEvent) sends the provider token and
 * user to api.loginRx and reposts a 200 body as an ApiLoginResponse. onLogin(ApiLoginResponse)
 * then stores the uuid as the token, posts follow-up events, loads the user and finishes with
 * RESULT_OK. The activity stays registered on the EventBus from onCreate until onDestroy, and
 * provider activity results must pass through onActivityResult to reach their managers.
 */
package ua.calmenia.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.login.ApiLoginResponse;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.GetUserDataEvent2;
import ua.calmenia.events.LoginEvent;
import ua.calmenia.events.RegisterLoginEvent;
import ua.calmenia.events.ResetPasswordEvent;
import ua.calmenia.events.RulesOfUseEvent;
import ua.calmenia.events.SentFcmEvent;
import ua.calmenia.events.SocialLoginEvent;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.utils.GalraviaUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class LoginActivity extends RxAppCompatActivity {
    /**
     * Quiet period for the three social buttons: a click is emitted only after 300 ms pass with no
     * further click, so a burst of taps starts one login attempt.
     */
    private static final int DEBOUNCE_INTERVAL = 300;//ms
    /**
     * Key handed to UtilsKotlinKt.getTerms when the agreement text is tapped.
     */
    public static final String KEY_OF_TERMS_PRIVACY_POLICY = "privacy policy";
    /**
     * Compared for exact equality with the server message in onLogin(LoginEvent); on a match a
     * localized string replaces the raw message in the toast.
     */
    public static final String USER_IS_NOT_VERIFIED_WE_SEND_VERIFICATION_MAIL = "User is not verified. We send verification mail.";

    static {
        // Runs once when the class loads, before any instance inflates its layout, and lets
        // AppCompat inflate vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Read on every social button click; while it is unchecked no provider login is started.
     */
    @BindView(R.id.agre_rules_checkbox)
    CheckBox mAgreeRulesCheckBox;
    /**
     * Loader overlay, shown in onLogin(SocialLoginEvent) before api.loginRx and hidden again on
     * each outcome of that request.
     */
    @BindView(R.id.fragment_loader)
    FrameLayout mFrameLoaderLayout;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Three of these managers are started from initViews; vkLoginManager is only used to forward
     * activity results in onActivityResult.
     */
    @Inject
    FbLoginManager fbLoginManager;

    @Inject
    VkLoginManager vkLoginManager;

    @Inject
    GPlusLoginManager gPlusLoginManager;

    @Inject
    TwitterLoginManager twitterLoginManager;

    @Inject
    Api api;
    /**
     * Holds the session token; the login handlers write the uuid and read it straight back.
     */
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist. Injection happens
     * here, before any click can reach the injected managers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered for the whole life of the activity, including while it is stopped, so every
        // @Subscribe handler below can run until onDestroy.
        EventBus.getDefault().register(this);
        App.getComponent().inject(this);
        initViews();
        getInstanceToken();
    }

    /**
     * Logs a screen view on every start, to Answers as a content view and to Firebase as
     * SELECT_CONTENT, using one label for both name and type.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Map<String, String> screenName = new HashMap<>();
        screenName.put("page", "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f".replace(",", "_").replace(":", "_"));
        screenName.put("category", "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f".replace(",", "_").replace(":", "_"));
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f");
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f")
                .putContentType("\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f"));
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the EventBus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three social buttons share one guard. An unchecked rules box shows not_agree_rules, no
     * connection shows no_internet_connection, and otherwise the provider's doLogin starts with
     * this activity as its host. Errors in the click streams are only logged.
     */
    private void initViews() {
        LoginActivity activity = this;
        // debounce delivers on RxJava's computation scheduler, so this handler runs off the main
        // thread; that is why its toasts go through runOnUiThread.
        RxView.clicks(findViewById(R.id.fb_login_btn))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {
                            if (mAgreeRulesCheckBox.isChecked())
                                if (Utils.isOnline()) {
                                    // Drops any existing Facebook session before doLogin so the
                                    // new sign-in does not start from a cached one.
                                    LoginManager.getInstance().logOut();
                                    fbLoginManager.doLogin(activity);
                                } else
                                    runOnUiThread(() -> Toast.makeText(activity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show());
                            else
                                runOnUiThread(() -> Toast.makeText(activity, getString(R.string.not_agree_rules), Toast.LENGTH_SHORT).show());
                        },
                        throwable -> Log.e("TAG", "" + throwable.getMessage())
                );
        RxView.clicks(findViewById(R.id.tw_login_btn))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {
                            if (mAgreeRulesCheckBox.isChecked())
                                if (Utils.isOnline())
                                    twitterLoginManager.doLogin(activity);
                                else
                                    runOnUiThread(() -> Toast.makeText(activity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show());
                            else
                                runOnUiThread(() -> Toast.makeText(activity, getString(R.string.not_agree_rules), Toast.LENGTH_SHORT).show());

                        },
                        throwable -> Log.e("TAG", "" + throwable.getMessage())
                );
        // Unlike the other two chains, this one switches back to the main thread after the
        // debounce. doLogin therefore runs on the UI thread, and runOnUiThread simply runs its
        // action at once.
        RxView.clicks(findViewById(R.id.google_plus_login_btn))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            if (mAgreeRulesCheckBox.isChecked())
                                if (Utils.isOnline())
                                    gPlusLoginManager.doLogin(activity);
                                else
                                    runOnUiThread(() -> Toast.makeText(activity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show());
                            else
                                runOnUiThread(() -> Toast.makeText(activity, getString(R.string.not_agree_rules), Toast.LENGTH_SHORT).show());
                        },
                        throwable -> Log.e("TAG", "" + throwable.getMessage())
                );
        // Not debounced and not gated by the checkbox: closes the screen with RESULT_OK without
        // any login.
        RxView.clicks(findViewById(R.id.skip_btn))
                .subscribe(
                        aVoid -> {
                            activity.setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        },
                        throwable -> Log.e("TAG", "" + throwable.getMessage()));
        RxView.clicks(findViewById(R.id.simple_login_btn)).subscribe(aVoid -> orEmail());
        // Routed through the EventBus instead of a direct call; getRulesOfUse receives it on the
        // main thread.
        RxView.clicks(findViewById(R.id.agree_text_view)).subscribe(aVoid -> EventBus.getDefault().post(new RulesOfUseEvent()));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 80);
    }

    /**
     * Adds the email fragment on top of the current content and puts it on the back stack. A Back
     * press, including the one onResetPassword triggers, then pops the fragment before it can
     * close the activity.
     */
    private void orEmail() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, LoginLoginEmailFragment.newInstance());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Writes the current FCM instance token to the debug log through msg_token_fmt; getToken can
     * return null if no token has been generated yet.
     */
    private void getInstanceToken() {
        Timber.d(getString(R.string.msg_token_fmt, FirebaseInstanceId.getInstance().getToken()));
    }

    /**
     * Each provider manager receives only results that carry its own request code. The superclass
     * is called afterwards for every code, so fragments still get their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Route each login provider's result by its request code
        switch (requestCode) {
            case 64206:
                fbLoginManager.onActivityResult(requestCode, resultCode, data);
                break;
            case GPlusLoginManager.RC_SIGN_IN:
                gPlusLoginManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 10485:
                vkLoginManager.onActivityResult(requestCode, resultCode, data);
                break;
            case 140:
                twitterLoginManager.onActivityResult(requestCode, resultCode, data);
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives either the body that onNext reposts after a 200 or the synthetic error built by
     * postApiLoginFailedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ApiLoginResponse response) {
        // Hidden before any branch, so both a real and a synthetic result remove the loader.
        mFrameLoaderLayout.setVisibility(View.GONE);
        if (!response.getError()) {
            sharedPreferencesHelper.writeToken(response.getUuid());
            EventBus.getDefault().post(new GetUserDataEvent2(sharedPreferencesHelper.getToken()));
            setResult(Activity.RESULT_OK, new Intent());
            // Checked only after setResult and the GetUserDataEvent2 post. With a null token those
            // have already happened, and only the toast, the FCM event, the user load and finish
            // are skipped.
            if (sharedPreferencesHelper.getToken() != null) {
                Toast.makeText(this, getString(R.string.success_register), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new SentFcmEvent());
                loadUser(response.getUuid());
                // Runs right after loadUser starts its request. That subscription is not bound to
                // the activity lifecycle, so the user fetch continues after the screen closes.
                finish();
            } else
                Toast.makeText(this, getString(R.string.non_authorized), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(this, getString(R.string.failed_register), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs SIGN_UP with method Login and the success flag before acting on the response, so
     * failures are counted too. On success it follows the same steps as onLogin(ApiLoginResponse),
     * except that the loader is hidden inside each branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        Bundle params1 = new Bundle();
        params1.putString("SING_UP_METHOD", "Login");
        params1.putBoolean("STATUS", !event.getResponse().getError());
        mFirebaseAnalytics.logEvent("SIGN_UP", params1);
        // Fully qualified because the simple name LoginEvent is already taken by the
        // ua.calmenia.events import.
        Answers.getInstance().logLogin(new com.crashlytics.android.answers.LoginEvent()
                .putMethod("Login")
                .putSuccess(!event.getResponse().getError()));
        if (!event.getResponse().getError()) {
            mFrameLoaderLayout.setVisibility(View.GONE);
            sharedPreferencesHelper.writeToken(event.getResponse().getUuid());
            EventBus.getDefault().post(new GetUserDataEvent2(sharedPreferencesHelper.getToken()));
            setResult(Activity.RESULT_OK, new Intent());
            if (sharedPreferencesHelper.getToken() != null) {
                Toast.makeText(this, getString(R.string.success_register), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new SentFcmEvent());
                loadUser(event.getResponse().getUuid());
                finish();
            } else
                Toast.makeText(this, getString(R.string.non_authorized), Toast.LENGTH_LONG).show();
        } else {
            // Expects every error response to carry a non-null message, since equals is called on
            // it directly.
            if (event.getResponse()
                    .getMsg()
                    .equals(USER_IS_NOT_VERIFIED_WE_SEND_VERIFICATION_MAIL))
                Toast.makeText(this, getString(R.string.register_error), Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, event.getResponse().getMsg(), Toast.LENGTH_LONG).show();
            mFrameLoaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the user into GalraviaUtils only when the body is present, has no error, has a user, and
     * the code is 200. Any other response is ignored.
     */
    private void loadUser(String uuid) {
        LoginActivity activity = this;
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // GalraviaUtils.login is called. Errors are only logged, so a failed fetch does not undo
        // the stored token.
        api.getUser(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body() != null && !response.body().getError() && response.body().getUser() != null && response.code() == 200) {
                        UserDB user = new UserDB(response.body().getUser());
                        // The numeric id is passed as text; for example, an id of 42 becomes "42".
                        GalraviaUtils.login(activity, String.valueOf(user.getId()));
                    }
                }, throwable -> Timber.e(throwable, "Load user error"));
    }

    /**
     * Reports SIGN_UP with the provider type and success flag to Firebase and to Answers. A failed
     * provider sign-in hides the loader and shows non_authorized. A successful one shows the
     * loader and exchanges the provider token and user with the backend through api.loginRx.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(SocialLoginEvent event) {
        Bundle params1 = new Bundle();
        params1.putString("SING_UP_METHOD", event.getProviderType());
        params1.putBoolean("STATUS", event.isLoginSuccess());
        mFirebaseAnalytics.logEvent("SIGN_UP", params1);
        com.crashlytics.android.answers.LoginEvent loginEvent = new com.crashlytics.android.answers.LoginEvent();
        // The Firebase bundle above stores the provider type even when it is null, but Answers
        // only gets a method when one is set.
        if (event.getProviderType() != null)
            loginEvent.putMethod(event.getProviderType());
        loginEvent.putSuccess(event.isLoginSuccess());
        Answers.getInstance().logLogin(loginEvent);
        if (!event.isLoginSuccess()) {
            mFrameLoaderLayout.setVisibility(View.GONE);
            Toast.makeText(this.getApplication(), getString(R.string.non_authorized), Toast.LENGTH_LONG).show();
        }
        Timber.d("SocialLoginEvent success %b", event.isLoginSuccess());

        if (event.isLoginSuccess()) {
            mFrameLoaderLayout.setVisibility(View.VISIBLE);
            // event.getUser() must be non-null on success, since toString is called on it without
            // a check.
            Timber.d(event.getUser().toString());
            // Subscribed on io and observed on the main thread, so onNext and onError run on the
            // UI thread and can change views and show toasts directly.
            api.loginRx(event.getProviderType(), event.getToken(), event.getUser())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<ApiLoginResponse>>() {

                        // Called after onNext for any HTTP response, whatever its status code, so
                        // this log line does not mean the login succeeded.
                        @Override
                        public void onCompleted() {
                            Timber.d("Login success :");
                        }

                        // Turns any failure into an ApiLoginResponse event, so
                        // onLogin(ApiLoginResponse) hides the loader and shows failed_register.
                        // e.getMessage() may be null, for example for the Error created in onNext.
                        @Override
                        public void onError(Throwable e) {
                            Timber.d("Login  error : %s", e.getMessage());
                            postApiLoginFailedEvent();
                        }

                        @Override
                        public void onNext(Response<ApiLoginResponse> response) {
                            // A 200 posts the body to onLogin(ApiLoginResponse). A code of 500 or
                            // more hides the loader, toasts and posts no event. Any other code is
                            // routed to onError and so to the failure event.
                            if (response.code() == 200)
                                EventBus.getDefault().post(response.body());
                            else if (response.code() >= 500) {
                                mFrameLoaderLayout.setVisibility(View.GONE);
                                Toast.makeText(
                                        LoginActivity.this.getApplication(),
                                        LoginActivity.this.getString(R.string.not_response),
                                        Toast.LENGTH_LONG
                                ).show();
                            } else
                                onError(new Error());

                        }

                        // The error flag is the only field that onLogin(ApiLoginResponse) checks;
                        // it does not read the "request failed" message.
                        private void postApiLoginFailedEvent() {
                            ApiLoginResponse response = new ApiLoginResponse();
                            response.setError(true);
                            response.setMsg("request failed");
                            EventBus.getDefault().post(response);
                        }
                    });
        }
    }

    /**
     * On success the toast is followed by onBackPressed, which pops the top back-stack entry, such
     * as the email fragment, or closes the activity when the stack is empty. On error the server
     * message is shown as sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetPassword(ResetPasswordEvent event) {
        Timber.d("Reset password  message %s", event.getResponse().getMessage());
        if (!event.getResponse().getError()) {
            Toast.makeText(this, getString(R.string.success_reset_password), Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else
            Toast.makeText(this, event.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful registration finishes the activity without calling setResult here, unlike the
     * login handlers, which set RESULT_OK first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegister(RegisterLoginEvent event) {
        if (!event.getResponse().getError()) {
            Toast.makeText(this, getString(R.string.registration_success), Toast.LENGTH_LONG).show();
            finish();
        }
        else
            Toast.makeText(this, getString(R.string.not_registered), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs a content view to Firebase and Answers with its own item name and the same content type
     * literal as onStart, then opens the terms using KEY_OF_TERMS_PRIVACY_POLICY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRulesOfUse(RulesOfUseEvent event) {
        Map<String, String> screenName = new HashMap<>();
        screenName.put("page", "\u0420\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u044f - \u043f\u0440\u0430\u0432\u0438\u043b\u0430 \u0432\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u0430\u043d\u043d\u044f".replace(",", "_").replace(":", "_"));
        screenName.put("category", "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f".replace(",", "_").replace(":", "_"));
        Bundle params1 = new Bundle();
        params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "\u0420\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u044f - \u043f\u0440\u0430\u0432\u0438\u043b\u0430 \u0432\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u0430\u043d\u043d\u044f");
        params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("\u0420\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u044f - \u043f\u0440\u0430\u0432\u0438\u043b\u0430 \u0432\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u0430\u043d\u043d\u044f")
                .putContentType("\u041b\u043e\u0433\u0443\u0432\u0430\u043d\u043d\u044f"));
        UtilsKotlinKt.getTerms(this, KEY_OF_TERMS_PRIVACY_POLICY);
    }
}
