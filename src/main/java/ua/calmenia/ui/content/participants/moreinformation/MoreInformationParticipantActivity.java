/*
 * Shows one participant's details: name, avatar and an HTML description rendered in a WebView,
 * styled with the program's stylesheets and header colour when the program is known. The
 * participant comes either from a parcelable extra read by initData or from a deep link whose last
 * two path segments are fetched through Api, in which case the views are built again when the
 * response arrives. mShow supplies the program id that the styling, header image and analytics
 * look up through ProgramUtils. Events go to Firebase and Answers on start, on push opens and on
 * banner or header-image taps.
 */
package ua.calmenia.ui.content.participants.moreinformation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.events.SetCurrentTabMyPointsEvent;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

/**
 * Extending RxAppCompatActivity provides bindToLifecycle, which getParticipant uses to tie its
 * network subscription to this activity.
 */
public class MoreInformationParticipantActivity extends RxAppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    private static final String BUNDLE_SHOW = "extra:show";
    /**
     * Senders put the int 1 under this key to mark an open from a push notification; onNewIntent
     * ignores any other value.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";
    private static final String BUNDLE_BANNER = "extra:banner";
    private static final int REQUEST_TAP_BANNER = 1;
    /**
     * Passed to the WebView settings as the default font size.
     */
    public static final int DEF_WEBVIEW_SIZE = 14;
    /**
     * Format string: %d receives the iframe height in dp, and each %% becomes a literal % after
     * String.format, giving max-width: 100%.
     */
    private static final String CSS_STYLE = "<style>img{display: inline;height: auto;max-width: 100%%;}</style>" +
            "<style>iframe{display: inline;height: %d ;max-width: 100%%;}p{font-size:18;color:#212121}a{color:#2397f3}</style><style>video{display: inline;}</style>";
    /**
     * Produces one stylesheet link tag per URL; initViews appends one for each program style.
     */
    private static final String LINK_CSS = "	<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">\n";
    /**
     * Head template whose %s receives the joined link tags; jQuery is loaded from the app's
     * assets, which is why initViews enables JavaScript.
     */
    private static String SCRIPT_JAVASCRIPT_STB = "<html><head>\n" +
            "	<title></title>\n" +
            "	<meta charset=\"utf-8\">\n" +
            "%s" +
            "	<script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.1.1.min.js\"></script>\n" +
            "</head>";

    @BindView(R.id.image)
    GradientCircleImageView imageParticipant;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.text_participant)
    TextView textParticipant;

    @BindView(R.id.more_information_webView)
    ObservableWebView mMoreInformationWebView;

    @BindView(R.id.backdrop)
    ImageView mBackdrop;

    @BindView(R.id.image_layout)
    RelativeLayout mBannerLayout;

    @BindView(R.id.banner_logo)
    ImageView mBannerLogo;

    @BindView(R.id.image_close_layout)
    RelativeLayout mBannerCloseLayout;

    @BindView(R.id.hotline_backdrop)
    ImageView hotlineBackdropImageView;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    private GoogleApiClient mGoogleApiClient;
    @Inject
    ProgramUtils mProgramUtils;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Stays null until an extra or an Api response fills it; a non-null value also stops
     * onNewIntent from fetching a deep-linked participant.
     */
    private Participants participants;
    private FullProgram fullProgram;
    /**
     * Supplies the program id for ProgramUtils lookups; it comes from an extra or is built by the
     * deep-link branch.
     */
    private Show mShow;
    private boolean isBanner;

    @Inject
    Api api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_information_participant);
        // Views are bound and fields injected before initData and initViews, since both rely on
        // them.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        // Extras are read before onNewIntent so that a participant passed as an extra skips the
        // deep-link fetch.
        initData();
        onNewIntent(getIntent());
        // With a deep link the participant is still null here, so this call sets up only the
        // toolbar and banner; getParticipant calls initViews again with the response body.
        initViews(participants);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A deep link is followed only when no participant is already loaded. A link with a
        // non-numeric segment is ignored. For example, ".../12/345" loads participant 345 for
        // program 12.
        if (intent.getData() != null) {
            String data = intent.getData().toString();
            if (data != null && participants == null) {
                // Deep link: the last segment is the participant id, the one before it the program id
                String[] segments = data.split("/");
                try {
                    int participantId = Integer.parseInt(segments[segments.length - 1]);
                    int programId = Integer.parseInt(segments[segments.length - 2]);
                    getParticipant(participantId);
                    mShow = new Show();
                    mShow.setProgram(programId);
                } catch (NumberFormatException e) {
                    Timber.d(e.getMessage());
                }
            }
        }
        // Only the int value 1 counts as coming from a notification. mShow is set by an extra or
        // by the deep-link branch; an ignored link leaves it null and logs no push event.
        if (intent != null && mShow != null && intent.getExtras() != null && intent.getExtras().getInt(EXTRA_FROM_NOTIFICATION, 0) == 1) {
            sendAnalitickEvent(mShow.getProgram());
        }
    }

    /**
     * Looks the program up by id and stores it in the shared fullProgram field, then logs an
     * OpenPush event to both analytics services, falling back to a fixed name when the program is
     * unknown.
     */
    private void sendAnalitickEvent(int id) {
        fullProgram = mProgramUtils
                .findFullProgram(id);

        String show_name;
        if (fullProgram == null)
            show_name = "UNKNOWN_OpenPush_MORE_INFORMATIOM_PARTICIPANT";
        else
            show_name = fullProgram
                    .getName();

        // Names of 100 characters or more are cut to 95: a 120-character name sends 95 characters,
        // a 99-character name stays whole.
        int nameLength = show_name.length() < 100 ? show_name.length() : 95;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, show_name);
        bundle.putString("customAttribute", show_name);
        mFirebaseAnalytics.logEvent("OpenPush", bundle);

        Answers.getInstance().logCustom(new CustomEvent("OpenPush")
                .putCustomAttribute("OpenPush", show_name.substring(0, nameLength).trim()));
    }

    /**
     * Sets up the toolbar and the optional banner on every call; the content views are filled only
     * for a non-null participant.
     */
    private void initViews(final Participants participants) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Iframe height follows a 16:9 ratio of the screen width, e.g. 1080 px wide gives 1080 * 9
        // / 16 = 607 px, then converted to dp for CSS_STYLE.
        int widthPx = size.x * 9 / 16;
        String styleText = String.format(CSS_STYLE, Utils.convertPixelsToDp(widthPx, MoreInformationParticipantActivity.this));

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        // The banner is applied even while the participant is still loading.
        if (isBanner) {
            showBanner();
        }
        if (participants != null) {
            toolbarTitle.setText(participants.getName());
            mMoreInformationWebView.getSettings().setDefaultFontSize(DEF_WEBVIEW_SIZE);
            // JavaScript is enabled so the jQuery script in the head and any scripts in the
            // description run.
            mMoreInformationWebView.getSettings().setJavaScriptEnabled(true);
            // Every navigation from the description opens in a Custom Tab, and returning true
            // keeps the WebView on the description.
            mMoreInformationWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(MoreInformationParticipantActivity.this, Uri.parse(url));
                    return true;
                }

                // API 24 and above call this overload with a WebResourceRequest; older versions
                // call the String one.
                @TargetApi(24)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(MoreInformationParticipantActivity.this, request.getUrl());
                    return true;
                }
            });

            StringBuilder stringBuilder = new StringBuilder();
            // Assumes mShow is set. When ProgramUtils does not know its program, the program
            // stylesheets and header image are skipped.
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                for (String link : fullProgram.getStyles()) {
                    stringBuilder.append(String.format(LINK_CSS, link));
                }
            }
            String scriptText = String.format(SCRIPT_JAVASCRIPT_STB, stringBuilder.toString());
            // The base URL resolves relative links and images in the description; the page is the
            // style block, the head with program stylesheets, then the participant's description.
            mMoreInformationWebView.loadDataWithBaseURL("http://participants.example/",
                    "<html><body>" + styleText + scriptText + participants.getDescription() + "<body></html>",
                    "text/html", "UTF-8", null);
            // initHeaderImage dereferences the program without a null check, so it is called only
            // when the lookup succeeded.
            if (fullProgram != null) initHeaderImage();
            // A fast connection loads the image from getMobile1 and a slower one from getMobile2;
            // both pass the same second argument built from the participant id.
            if (Connectivity.isConnectedFast(imageParticipant.getContext() )) {
                Glide.with(imageParticipant.getContext() )
                        .load(new GlideUrlWithToken(participants.getMobile1(), "participants_" + participants.getId()))
                        .into(imageParticipant);
            } else {
                Glide.with(imageParticipant.getContext() )
                        .load(new GlideUrlWithToken(participants.getMobile2(), "participants_" + participants.getId()))
                        .into(imageParticipant);
            }
            imageParticipant.setGradientDraw(true);
            textParticipant.setText(participants.getName());

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Distance between the bottom of the last child and the bottom of the visible
                    // area; e.g. child bottom 3000, view height 1800 and scrollY 1200 give 0,
                    // meaning the end was reached.
                    int diff = (scrollView.getChildAt(scrollView.getChildCount() - 1)
                            .getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                    if (diff == 0) {
                        final Map<String, Object> map = new HashMap<>();
                        map.put("page", participants.getName().replace(",", "_").replace(":", "_"));
                        map.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                    }
                }
            });
        }
    }

    /**
     * Recolours the banner, close area and name text to the My Points background, hides mView, and
     * makes a tap on the logo go to the My Points tab.
     */
    private void showBanner() {
        mBannerLogo.setVisibility(View.VISIBLE);
        mBannerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_my_points_tab));
        mBannerCloseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_my_points_tab));
        textParticipant.setBackgroundColor(ContextCompat.getColor(this, R.color.background_my_points_tab));
        textParticipant.setTextColor(ContextCompat.getColor(this, R.color.white));
        mView.setVisibility(View.INVISIBLE);
        RxView.clicks(mBannerLogo).subscribe(aVoid -> {
            MoreInformationParticipantActivity.this.goToMyPointsTab();
        });
    }

    /**
     * The tab-switch event is posted before finish so a listening screen can change tab while this
     * activity closes.
     */
    private void goToMyPointsTab() {
        sendAnalyticEvent();
        EventBus.getDefault().post(new SetCurrentTabMyPointsEvent(""));
        finish();
    }

    /**
     * The id is sent as a string; the request runs on the IO scheduler and its result is handled
     * on the main thread.
     */
    private void getParticipant(int networkId) {
        api.getParticipant(networkId + "")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Turning an unsuccessful response into an HttpException routes it to the
                    // error handler below rather than loading a null body.
                    if (!response.isSuccessful()) throw new HttpException(response);
                    participants = response.body();
                    initViews(response.body());
                }, throwable -> {
                    // A toast appears only for server errors (code 500 and up); client and network
                    // errors are just logged.
                    if (throwable instanceof HttpException
                            && ((HttpException) throwable).code() >= 500) {
                        Toast.makeText(MoreInformationParticipantActivity.this,
                                MoreInformationParticipantActivity.this.getString(R.string.not_response),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                    Timber.d(throwable.getMessage());
                });
    }

    /**
     * Reloads the program into the shared field, which the click listener and
     * sendAnalyticHotlineEvent read later.
     */
    private void initHeaderImage() {
        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        if(fullProgram.getHeaderColor() != null) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
            // header colour has to be a valid colour string.
            int color = Color.parseColor(fullProgram.getHeaderColor());
            mBackdrop.setBackgroundColor(color);
            StatusBarUtil.setColor(this, color, 0);
        }
        if(fullProgram.getUserAvatarBackground() != null) {
            Glide.with(this.getBaseContext()).load(fullProgram.getUserAvatarBackground()).into(hotlineBackdropImageView);
            // A tap always logs the event but opens the linked page in an external viewer only
            // when a link is set.
            hotlineBackdropImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendAnalyticHotlineEvent();
                    if (fullProgram.getUserAvatarBackgroundLink() != null)
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullProgram.getUserAvatarBackgroundLink())));
                }
            });
        }
    }

    private void sendAnalyticHotlineEvent () {
        Bundle bundle = new Bundle();
        // The event name is the transliterated program name plus "_AvatarBackTap"; it reads the
        // fullProgram field set by initHeaderImage.
        String show_name = UtilsKotlinKt.calmeniaTransliterate(fullProgram.getName())+"_"+"AvatarBackTap";
        mFirebaseAnalytics.logEvent(show_name, bundle);
        Answers.getInstance().logCustom(new CustomEvent(show_name));
    }
    /**
     * The click event is logged on every banner tap; the extra content-view event needs a known
     * program with an avatar background.
     */
    private void sendAnalyticEvent () {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("LeBoutiqueClickParticipants", bundle);
        Answers.getInstance().logCustom(new CustomEvent("LeBoutiqueClickParticipants" ));
        if(fullProgram != null && fullProgram.getUserAvatarBackground() != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME,
                    fullProgram.getName()+"-Учасники - Детальніше - Банер");
            bundle1.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"Учасники");
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(fullProgram.getName()+"-Учасники - Детальніше - Банер")
                    .putContentType("Учасники"));
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle1);
        }
    }

    /**
     * Runs on each start, logging a content view of the detail page when the program is known and
     * a second, banner-specific one when the screen was opened with the banner flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mShow != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if(fullProgram != null) {
                final Map<String, Object> map = new HashMap<>();
                map.put("page", fullProgram.getName() + "-Учасники - детальна інформація".replace(",", "_").replace(":", "_"));
                map.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-Учасники - детальна інформація");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fullProgram.getName() + "-Учасники - детальна інформація")
                        .putContentType("Учасники"));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
            if(fullProgram != null && isBanner) {
                final Map<String, Object> map = new HashMap<>();
                map.put("page", fullProgram.getName() + "-Учасники - Детальніше - Банер".replace(",", "_").replace(":", "_"));
                map.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-Учасники - Детальніше - Банер");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fullProgram.getName() + "-Учасники - Детальніше - Банер")
                        .putContentType("Учасники"));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected only if one exists and is connected, before the activity
        // itself is destroyed.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_participant, menu);

        // Returning true makes the inflated menu display.
        return true;
    }

    /**
     * Missing extras leave participants and mShow null and isBanner false.
     */
    private void initData() {
        if (getIntent() != null) {
            participants = getIntent().getParcelableExtra(BUNDLE_PARTICIPANT);
            mShow = getIntent().getParcelableExtra(BUNDLE_SHOW);
            isBanner = getIntent().getBooleanExtra(BUNDLE_BANNER, false);
        }
    }
}
