/*
 * Shows one terms text, picked by a key, inside a WebView under a toolbar. The key comes from the
 * BUNDLE_KEY extra or, failing that, from the last path segment of a deep link. getUserTerms loads
 * the text through Api on an io thread. Back on the main thread it stores the text, and initViews
 * renders it in the WebView with injected CSS, sending every clicked link to a Custom Tab. A flag
 * extra from a notification also logs an "OpenPush" analytics event. A GoogleApiClient for App
 * Invite is tied to the activity's lifecycle.
 */
package ua.calmenia.ui.userprofile;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.user.profille.TermsOfUseResponse;
import ua.calmenia.utils.Utils;

public class TermsActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";
    public static final String BUNDLE_KEY = "extra:termKey";
    public static final String TERMS_KEY_X_FACTOR_VOTING_RULES = "x_factor_voting_rules";
    public static final String TERMS_KEY_PRIVACY_POLICY = "privacy policy";
    public static final String TERMS_KEY_HOW_IT_WORKS = "how it works";
    public static final String TERMS_KEY_RULES = "rules";
    public static final String TERMS_KEY_WHY_NEED_SMS = "why_need_sms";
    public static final String TERMS_KEY_LE_BOUTIQUE = "rulesLeBoutique";
    /**
     * Format template: %d takes the iframe height, and %% becomes a literal percent sign after
     * String.format.
     */
    private static final String CSS_STYLE = "<style>img{display: inline;height: auto;max-width: 100%%;}</style><style>iframe{display: inline;height: %d ;max-width: 100%%;}p{font-size:18;color:#212121}a{color:#2397f3}</style>";

    @BindView(R.id.terms_web_view)
    WebView mTermsWebView;

    @Inject
    Api api;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.backdrop)
    public ImageView mBackdrop;

    /**
     * Holds only the fetched text. It stays null until the first successful response, and
     * initViews draws nothing while it is null.
     */
    private TermsOfUseResponse termsOfUseResponse;
    private String mTermKey;
    private GoogleApiClient mGoogleApiClient;


    /**
     * Order matters: binding comes before getBar, which needs mToolbar. initData sets mTermKey
     * before the first fetch. initViews runs once here with no text yet, just to configure the
     * WebView. onNewIntent then uses a deep link only if no key came from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        getBar();
        initData();
        getUserTerms(mTermKey);
        initViews();
        onNewIntent(getIntent());
        createGoogleApiClient();
    }

    /**
     * Disconnects only a client that was created and is still connected, before the activity is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * enableAutoManage connects and disconnects the client with this activity's lifecycle and
     * reports failures to onConnectionFailed.
     */
    private void createGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();

        // Check for App Invite invitations without launching the deep link automatically.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false);
    }

    /**
     * Used both for the launching intent (from onCreate) and for later intents. A deep link such
     * as ".../terms/rules" yields the key "rules", but only while no key is set yet. The fetch is
     * posted to the main looper so it runs after the current call returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            String deepLink = intent.getData().toString();
            if (deepLink != null && mTermKey == null) {
                String[] split = deepLink.split("/");
                mTermKey = split[split.length - 1];
                new Handler().post(() -> {
                    getUserTerms(mTermKey);
                });
            }
        }

        // EXTRA_FROM_NOTIFICATION equal to 1 marks a launch from a notification. A missing extra
        // reads as 0 and logs nothing.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getInt(EXTRA_FROM_NOTIFICATION, 0) == 1) {
            sendAnalitickEvent();
        }
    }

    /**
     * Logs the same "OpenPush" event to both Firebase Analytics and Answers under a fixed
     * attribute value.
     */
    private void sendAnalitickEvent() {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "UNKNOWN_OpenPush_TERMS");
        bundle.putString("customAttribute", "UNKNOWN_OpenPush_TERMS");
        mFirebaseAnalytics.logEvent("OpenPush", bundle);

        Answers.getInstance().logCustom(new CustomEvent("OpenPush")
                .putCustomAttribute("OpenPush", "UNKNOWN_OpenPush_TERMS"));
    }


    /**
     * The toolbar becomes the action bar, and its navigation icon behaves like the back button.
     */
    private void getBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }


    /**
     * Called again after each successful fetch, so it re-applies the settings and client before
     * loading the new text.
     */
    private void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The iframe height is 9/16 of the screen width, converted to dp. For example, a width of
        // 1080 px gives 1080*9/16 = 607 px before conversion.
        String CSS_STYLE = String.format("<style>img{display: inline;height: auto;max-width: 100%%;}</style><style>iframe{display: inline;height: %d ;max-width: 100%%;}p{font-size:18;color:#212121}a{color:#2397f3}</style>", Utils.convertPixelsToDp(point.x * 9 / 16, TermsActivity.this));

        mTermsWebView.getSettings().setDefaultFontSize(14);
        mTermsWebView.getSettings().setJavaScriptEnabled(true);
        // Both overloads return true after launching the URL in a Custom Tab, so the WebView
        // itself never navigates away from the terms page. The older one skips the launch when the
        // URL is null.
        mTermsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                if (url != null) {
                    customTabsIntent.launchUrl(TermsActivity.this, Uri.parse(url));
                }

                return true;
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(TermsActivity.this, request.getUrl());
                return true;
            }
        });
        // A null base URL and the CSS prepended to the text make the page render with the injected
        // styles for images, iframes, paragraphs and links.
        if (termsOfUseResponse != null)
            mTermsWebView.loadDataWithBaseURL(null, CSS_STYLE + termsOfUseResponse.getText(), "text/html", "UTF-8", null);
    }

    /**
     * A null key does nothing. Every switch branch sets an empty title, the request runs on an io
     * thread, and results are handled on the main thread.
     */
    private void getUserTerms(String termKey) {
        if (termKey != null) {

            switch (termKey) {
                case TERMS_KEY_PRIVACY_POLICY:
                    mToolbar.setTitle("");
                    break;
                case TERMS_KEY_HOW_IT_WORKS:
                    mToolbar.setTitle("");
                    break;
                case TERMS_KEY_RULES:
                    mToolbar.setTitle("");
                    break;
                case TERMS_KEY_WHY_NEED_SMS:
                    mToolbar.setTitle("");
                    break;
                case TERMS_KEY_LE_BOUTIQUE:
                    mToolbar.setTitle("");
                    break;
                case TERMS_KEY_X_FACTOR_VOTING_RULES:
                    mToolbar.setTitle("");
                    break;
                default:
                    mToolbar.setTitle("");
            }
            final TermsActivity activity = this;
            api
                    .getTerms(termKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(termsOfUseResponse -> {
                        // Only the text is copied into a fresh response object, then initViews
                        // reloads the WebView with it.
                        this.termsOfUseResponse = new TermsOfUseResponse();
                        this.termsOfUseResponse.setText(termsOfUseResponse.getText());
                        initViews();

                        Timber.d("Success getTerms");
                    }, throwable -> {

                        // Only HTTP errors with status 500 or above show a toast. Lower HTTP
                        // errors such as 404 pass silently, and other failures are only logged.
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() >= 500) {
                                Toast.makeText(activity, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Timber.d(throwable.getMessage());
                        }
                    });
        }

    }

    /**
     * Reads the key from the launching intent's extras. Without extras mTermKey stays null, which
     * leaves the deep link in onNewIntent free to set it.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTermKey = bundle.getString(BUNDLE_KEY);
            Timber.d(mTermKey);
        }
    }

    /**
     * Shows the services error text with the numeric error code appended.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, getString(R.string.services_error) + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }




}
