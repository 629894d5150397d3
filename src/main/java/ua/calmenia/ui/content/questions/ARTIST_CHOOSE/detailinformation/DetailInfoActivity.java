/*
 * Shows the details of one poll option's artist. It reads a Poll_options and a Show from the
 * launching intent, colours the header from the stored program that matches the show, and then
 * requests the participant by the option's artist id. The request runs on an io thread, and its
 * result goes on the main thread to showParticipant. That method shows the name, a photo chosen by
 * connection speed, and an HTML description in a WebView whose links open in Custom Tabs. Errors
 * of 500 and up raise a toast, and every failure is logged.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.Utils;

public class DetailInfoActivity extends RxAppCompatActivity {

    // The iframe height placeholder is filled with a 16:9 height for the screen width
    private static final String CSS_STYLE =
            "<style>img{display: inline;height: auto;max-width: 100%%;}</style>"
                    + "<style>iframe{display: inline;height: %d ;max-width: 100%%;}p{font-size:18;color:#212121}a{color:#2397f3}</style>"
                    + "<style>video{display: inline;}</style>";

    public static final int RADIUS_CORNER = 90;
    /**
     * These are the intent extra keys. The launcher must put a parcelable Poll_options under the
     * first key and a parcelable Show under the second.
     */
    private static final String BUNDLE_DETAIL_INFO = "extra:detail_info";
    private static final String BUNDLE_SHOW = "extra:show";

    @BindView(R.id.more_information_webView)
    ObservableWebView mMoreInformationWebView;

    @BindView(R.id.image)
    GradientCircleImageView imageParticipant;

    @BindView(R.id.text_participant)
    TextView textParticipant;

    @Inject
    Api api;
    @Inject
    ProgramStorage programStorage;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.backdrop)
    ImageView mBackdrop;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    private Poll_options mPoll_options;
    private FullProgram fullProgram;
    private Show mShow;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        // Views must be bound and fields injected before initData and initViews run. initViews
        // reads the toolbar, the backdrop, programStorage, api and the extras that initData sets.
        ButterKnife.bind(this);
        App.getComponent().inject(this);

        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPoll_options = getIntent().getParcelableExtra(BUNDLE_DETAIL_INFO);
            mShow = getIntent().getParcelableExtra(BUNDLE_SHOW);
        }
    }

    private void initViews() {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        mToolbar.setNavigationOnClickListener((view) -> onBackPressed());
        initHeaderImage();
        getParticipant(mPoll_options.getArtist_id());
    }

    private void showParticipant(Participants participants) {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The local CSS_STYLE shadows the constant. String.format fills %d with a 16:9 height for
        // the screen width and turns each %% into a literal percent sign. For a 1080 px wide
        // screen, 1080 * 9 / 16 gives 607 px in integer arithmetic, and convertPixelsToDp converts
        // that before it is written into the iframe rule.
        String CSS_STYLE = String.format(this.CSS_STYLE, Utils.convertPixelsToDp((size.x * 9) / 16, this));

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((view) -> onBackPressed());

        mMoreInformationWebView.getSettings().setDefaultFontSize(14);
        mMoreInformationWebView.getSettings().setJavaScriptEnabled(true);
        // Links inside the description open in Custom Tabs instead of the WebView
        mMoreInformationWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                if (url != null) {
                    customTabsIntent.launchUrl(DetailInfoActivity.this, Uri.parse(url));
                }
                // Returning true stops the WebView from loading the link itself. A null url is
                // simply ignored.
                return true;
            }

            // This request-based overload is used from API 24 (N) on, and the string overload
            // above serves older versions.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(DetailInfoActivity.this, request.getUrl());
                return true;
            }
        });

        // The style block is placed before the description, so its rules apply to the
        // description's images, iframes, videos, paragraphs and links.
        mMoreInformationWebView.loadDataWithBaseURL(null, CSS_STYLE + participants.getDescription(),
                "text/html", "UTF-8", null);

        initHeaderImage();

        // A fast connection loads getMobile1 and a slower one loads getMobile2. Both pass the same
        // participants_<id> string to GlideUrlWithToken.
        if (Connectivity.isConnectedFast(imageParticipant.getContext())) {
            Glide.with(imageParticipant.getContext())
                    .load(new GlideUrlWithToken(participants.getMobile1(), "participants_"+participants.getId() ))
                    .into(imageParticipant);
        } else {
            Glide.with(imageParticipant.getContext())
                    .load(new GlideUrlWithToken(participants.getMobile2(), "participants_"+participants.getId()))
                    .into(imageParticipant);
        }

        imageParticipant.setGradientDraw(true);
        textParticipant.setText(participants.getName());
    }

    private void initHeaderImage() {
        // The matching program must exist, because the lines below dereference it.
        fullProgram = Utils.findType(programStorage.getPrograms(), mShow.getProgram());
        // The colour stays 0, which is fully transparent, when no header colour is set; the status
        // bar is then left unchanged. Color.parseColor throws on a string it cannot parse.
        int color = 0;

        if (fullProgram.getHeaderColor() != null) {
            color = Color.parseColor(fullProgram.getHeaderColor());
            StatusBarUtil.setColor(this, color, 0);
        }
        mBackdrop.setBackgroundColor(color);
    }


    private void getParticipant(int id) {
        // bindToLifecycle ends the subscription at the lifecycle event matching onCreate, so no
        // result reaches the views after destruction.
        api.getParticipant(id + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((response) -> {
                    // A non-2xx response becomes an HttpException here, so it reaches the error
                    // callback instead of showParticipant.
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                })
                .subscribe((response) -> {
                    showParticipant(response.body());
                }, (e) -> {
                    // Only codes of 500 or above show a toast. Other HTTP codes and network
                    // failures are only logged.
                    if (e instanceof HttpException && ((HttpException) e).code() >= 500) {
                        Toast.makeText(this, getString(R.string.not_response),
                                Toast.LENGTH_LONG).show();
                    }
                    Timber.d(e.getMessage());
                });
    }

}
