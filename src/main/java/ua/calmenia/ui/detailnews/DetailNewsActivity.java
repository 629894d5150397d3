/*
 * Shows one news item as generated HTML in a WebView and runs inline video players with ads inside
 * it. The news and its show come either as intent extras read by initData, or from a deep-link URL
 * whose last two path segments give the program and the news id; the id starts an API fetch. Both
 * paths end in initViews, which sets up the toolbar, header color and WebView and loads the page.
 * Players built by createImaPlayer go into playersList, which the lifecycle methods pause, resume
 * and release. onStart logs a content view, and the menu offers sharing only when the news has a
 * website URL.
 */
package ua.calmenia.ui.detailnews;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.model_wrapper.VideoListItem;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.adplayer.ImaPlayer;
import ua.calmenia.ui.views.adplayer.ImaPlayerWrapper;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.StringFormatUtils;
import ua.calmenia.utils.Utils;

/**
 * Implements CreateVideoPlyer so that createImaPlayer can fill player frames. The activity is also
 * the connection-failure listener for the auto-managed Google API client.
 */
public class DetailNewsActivity extends RxAppCompatActivity implements CreateVideoPlyer, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra key under which initData reads the news as a Parcelable.
     */
    private static final String EXTRA_NEWS = "extra:news";
    /**
     * Default font size given to the WebView settings in initViews.
     */
    public static final int WEBVIEW_TEXT_SIZE = 14;
    /**
     * Extra key for the show; its program decides the header color, the stylesheets and the name
     * used in analytics.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    /**
     * Defines script(), which the body's onload handler runs. For each video element it calls
     * jcvd.adViewJieCaoVideoPlayer with the element's offsetTop, the src of its first source child
     * and its poster, then hides the element.
     */
    private static final String SCRIPT_JAVASCRIPT = "<script>\n" +
            "function script() {\n" +
            "    var x = document.getElementsByTagName('video');\n" +
            "    for (i = 0; i < x.length; i++) {\n" +
            "        jcvd.adViewJieCaoVideoPlayer(-1,250,x[i].offsetTop,0,x[i].getElementsByTagName('source')[0].getAttribute('src'),x[i].getAttribute('poster'));\n" +
            "        x[i].style.visibility = 'hidden';\n" +
            "    }            // The function returns the product of p1 and p2\n" +
            "}\n" +
            "</script>";

    /**
     * Format string for String.format: each %% becomes a literal percent sign and %d takes the
     * iframe height. Any new literal percent must be doubled, and another placeholder would need
     * another argument. Videos are hidden by this CSS as well as by the script.
     */
    public static final String CSS_STYLE = "<style>img{display: inline;height: auto;max-width: 100%%;}</style>" +
            "<style> +iframe:not(.instagram-media){display: inline;height: %d ;max-width: 100%%;}p{font-size:17;color:#212121; max-width: 100%%; margin-left: 10px; margin-right: 10px}#date{color:#696969;font-size:14; max-width: 100%%; margin-left: 10px; margin-right: 10px;margin-top: -12px; margin-bottom: -10px}a{color:#2397f3}</style>" +
            "<style>video{display: inline;visibility:hidden}</style>";

    /**
     * Filled by DetailNewsActivity_MembersInjector when onCreate asks the app component to inject.
     * They are package-private because the injector assigns them directly, and they are null until
     * then.
     */
    @Inject Api            api;
    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject ProgramUtils mProgramUtils;
    @Inject AdsActivitiesCounterHelper adsActivitiesCounterHelper;
    @Inject ProgramStorage programStorage;

    /**
     * Set by DetailNewsActivity_ViewBinding when ButterKnife.bind runs in onCreate; any use before
     * that finds null.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_wv)
    ObservableWebView mTextWebview;
    @BindView(R.id.fade) View fade;
    @BindView(R.id.appbarlayout) View appbarlayout;
    @BindView(R.id.backdrop) ImageView mBackdrop;

    /**
     * Current news and its show, taken from extras or from a deep link plus its fetch. onStart
     * logs only when both are set.
     */
    private News mNews;
    private Show mShow;
    /**
     * Program found by initHeaderImage; onStart uses a local of the same name and leaves this
     * field alone.
     */
    private FullProgram fullProgram;
    /**
     * Head template: %s takes the joined LINK_CSS tags, followed by jQuery loaded from the app's
     * assets.
     */
    private static String SCRIPT_JAVASCRIPT_STB = "<html><head>\n" +
            "\t<title></title>\n" +
            "\t<meta charset=\"utf-8\">\n" +
            "%s" +
            "\t<script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.1.1.min.js\"></script>\n" +
            "</head>";
    /**
     * One stylesheet link tag per program style URL; %s takes the URL.
     */
    private static final String LINK_CSS = "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">\n";
    /**
     * WebView scroll offset, saved on entering fullscreen video and restored on return.
     */
    private int webViewposution;
    /**
     * Every player made by createImaPlayer. The lifecycle methods pause, resume and release them
     * all, and each play callback pauses all but the player that is starting.
     */
    private final ArrayList<ImaPlayer> playersList = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu only when a share item exists; onPause removes its listener and
     * drops the reference.
     */
    private ShareActionProvider mShareActionProvider;
    /**
     * Toolbar title view, found in initViews and resized by onCreateOptionsMenu.
     */
    private TextView mTitle;
    /**
     * Body of the last successful fetch; its first entry becomes mNews.
     */
    private ArrayList<News> oneNew = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        // Views are bound and dependencies injected before initData, because initViews needs the
        // WebView, the toolbar, mProgramUtils and programStorage.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        initData();
        // Also handles a deep-link URL in the launch intent. Because this runs after initData, the
        // show parsed from the link replaces the one from extras. When both a news extra and a
        // link are present, the page is built twice.
        onNewIntent(getIntent());
        createGoogleApiClient();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            String s = intent.getData().toString();
            if (s != null) {
                // Links end in .../program/newsId: a path ending in /7/315 gives program 7 and
                // news 315. String.split drops trailing empty strings, so a trailing slash gives
                // the same result.
                String[] parth = s.split("/");
                if (parth.length >= 2) {
                    try {
                        // Both segments must parse before the fetch starts. A
                        // NumberFormatException from either is only logged, and nothing is
                        // fetched.
                        int idNew = Integer.parseInt(parth[parth.length - 1]);
                        int program = Integer.parseInt(parth[parth.length - 2]);
                        getDetailNews(idNew);
                        // The show is set before the fetch result can arrive, because the result
                        // is posted to this main thread and runs only after this method returns.
                        // The new show carries only the program number.
                        mShow = new Show();
                        mShow.setProgram(program);
                    } catch (NumberFormatException e) {
                        Timber.d(e.getMessage());
                    }
                }
            }
        }
        // Stored so that later getIntent calls see this intent.
        setIntent(intent);
    }

    private void createGoogleApiClient() {
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // reports failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();

        boolean autoLaunchDeepLink = false;
        // Asks for a pending app invitation without launching its deep link.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, autoLaunchDeepLink);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a deep link the news may still be loading when onStart runs; nothing is logged
        // then.
        if (mNews != null && mShow != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                String contentName = fullProgram.getName() + "-Новини - " + mNews.getName();
                // Names shorter than 100 characters are kept whole and longer ones are cut to 95:
                // 99 characters stay 99, while 100 or 120 become 95.
                int length = contentName.length() < 100 ? contentName.length() : 95;
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "Новини");
                bundle.putString("item_name", contentName.substring(0, length));
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType("Новини")
                        .putContentName(contentName.substring(0, length)));
                // The same cut name goes to Answers and to Firebase's select_content event.
                mFirebaseAnalytics.logEvent("select_content", bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            mGoogleApiClient.disconnect();
        }
        // Releases each player before the activity goes away. The list is then cleared, so a later
        // play callback loops over nothing.
        for (ImaPlayer player : playersList) {
            if (player != null) {
                player.release();
            }
        }
        playersList.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mTextWebview.onPause();

        // The share provider is detached here and set again only by onCreateOptionsMenu.
        if (mShareActionProvider != null) {
            mShareActionProvider.setOnShareTargetSelectedListener(null);
            mShareActionProvider = null;
        }
        for (ImaPlayer player: playersList) {
            if (player != null) {
                player.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each listed player is told to play on resume, whether or not it was playing before the
        // pause.
        for (ImaPlayer player: playersList) {
            if (player != null) {
                player.play();
            }
        }
        mTextWebview.onResume();
    }

    private void getDetailNews(final int idNew) {
        // Fetches the news by its id as a string. bindToLifecycle ends the subscription with the
        // activity; the request runs on the io scheduler and results arrive on the main thread.
        api.getOneNew("" + idNew)
                .compose(this.<Response<ArrayList<News>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<News>>>() {
                    @Override
                    public void call(Response<ArrayList<News>> response) {
                        // A non-empty body replaces oneNew and renders its first item. An empty or
                        // missing body shows a toast only for status 500 and above, so a 404, for
                        // example, ends silently.
                        if (response != null && response.body() != null && !response.body().isEmpty()) {
                            oneNew = new ArrayList<>();
                            oneNew.addAll(response.body());
                            mNews = oneNew.get(0);
                            initViews(mNews);
                        } else if (response != null && response.code() >= 500) {
                            Toast.makeText(DetailNewsActivity.this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Action1<Throwable>() {
                         @Override
                         public void call(Throwable throwable) {
                             // Only HTTP errors of 500 and above show the toast; every error is
                             // logged.
                             if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500) {
                                 Toast.makeText(DetailNewsActivity.this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                             }
                             Timber.d(throwable.getMessage());
                         }
                     });
    }

    /**
     * Builds the page from style, head with program stylesheets, title and date, annotation and
     * text, then the script. The program stylesheets are added only when the show's program is
     * found.
     */
    private void initViews(final News news) {
        if (news != null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The iframe height is 9/16 of the screen width in pixels, using integer division,
            // then converted by Utils.convertPixelsToDp. For example, 1080 px gives 9720/16 = 607
            // before conversion.
            String style = String.format(CSS_STYLE, Utils.convertPixelsToDp((size.x*9)/16 , this));
            // initViews can run twice, once from extras and again after a fetch, so the toolbar,
            // header and WebView clients are set up each time.
            setSupportActionBar(mToolbar);
            mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            initHeaderImage();
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            mTextWebview.getSettings().setDefaultFontSize(WEBVIEW_TEXT_SIZE);
            mTextWebview.getSettings().setJavaScriptEnabled(true);
            mTextWebview.getSettings().setDomStorageEnabled(true);
            // Both the older string overload and the N+ request overload open every link in a
            // Custom Tab and return true. The WebView itself never navigates away from the news
            // page.
            mTextWebview.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(DetailNewsActivity.this, Uri.parse(url));
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(DetailNewsActivity.this, request.getUrl());
                    return true;
                }
            });
            mTextWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    new AlertDialog.Builder(view.getContext())
                            .setMessage(message)
                            .setPositiveButton("OK", (di, l) -> di.dismiss())
                            .create()
                            .show();
                    // The result is confirmed at once rather than on dismiss, so the page's script
                    // resumes while the native dialog is still shown.
                    result.confirm();
                    return true;
                }
            });

            // With an annotation, the content is the annotation in a paragraph followed by the
            // text; without one, it is the text alone.
            String annotation = news.getAnnotation() != null ? "<p>" + news.getAnnotation() +"</p>" + news.getText() : news.getText();
            String date = StringFormatUtils.timestampToString(news.getPublishedDate(), DateUtils.formatHumanFriendlyShortDateNews(getApplicationContext(),news.getPublishedDate()));
            // Html.fromHtml returns Spanned text, so the concatenation inserts the plain text of
            // the name and date with tags removed and entities decoded; &amp; becomes &.
            String html_title = "<p style = \"font-size:22\"><strong>" + Html.fromHtml(news.getName()) + "</strong></p><p id=date>" + Html.fromHtml(date) + "</p>";
            StringBuilder sb = new StringBuilder();
            // Stylesheet links come from the show's program. With no show, or no matching program,
            // the head gets none.
            FullProgram program = mShow != null ? mProgramUtils.findFullProgram(mShow.getProgram()) : null;
            if (program != null) {
                for (String styleURL : program.getStyles()) {
                    sb.append(String.format(LINK_CSS, styleURL));
                }
            }
            String head = String.format(SCRIPT_JAVASCRIPT_STB, sb.toString());
            // The body's onload calls script(), which is defined by SCRIPT_JAVASCRIPT at the end
            // of the markup. onload fires after the whole document is parsed, so the function
            // exists by then. Relative URLs in the content resolve against the base URL.
            mTextWebview.loadDataWithBaseURL("http://news.example/", "<body onload=\"script();\">" + style + head + html_title + annotation + "<body>" + SCRIPT_JAVASCRIPT + "</html>", "text/html", "UTF-8",
                    null);
        }
    }

    /**
     * Returns the Android pre-roll ad URL of the show's program, or an empty string when the
     * program is not found; mShow must be non-null.
     */
    private String getAdsUrl() {
        FullProgram mPrograms = mProgramUtils.findFullProgram(mShow.getProgram());
        if (mPrograms != null) {
            return mPrograms.getAndroidPreRoll();
        }
        return "";
    }


    private void initHeaderImage() {
        if (mShow != null) {
            // Look up the full program of the show in the stored programs
            fullProgram = Utils.findType(programStorage.getPrograms(), mShow.getProgram());
            if (fullProgram.getHeaderColor() != null) {
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse. The same color tints the status bar and the backdrop.
                int mColor = Color.parseColor(fullProgram.getHeaderColor());
                StatusBarUtil.setColor(this, mColor, 0);
                mBackdrop.setBackgroundColor(mColor);
            }
        }

    }

    /**
     * Reads the news and show extras. The page is built now only if a news extra was passed;
     * otherwise it waits for the fetch started by onNewIntent.
     */
    private void initData() {
        mNews = getIntent().getParcelableExtra(EXTRA_NEWS);
        mShow = getIntent().getParcelableExtra(BUNDLE_SHOW);
        if (mNews != null) {
            initViews(mNews);
        }
    }


    @Override
    public void createImaPlayer(VideoListItem video, FrameLayout mainContent, AbsoluteLayout.LayoutParams layoutParams) {
        // Clears the frame so it holds only the new player, keeps the screen on and applies the
        // caller's absolute position. The frame must be an ImaPlayerWrapper, or the cast below
        // throws ClassCastException.
        mainContent.removeAllViews();
        mainContent.setKeepScreenOn(true);
        mainContent.setLayoutParams(layoutParams);
        String adUrl = video.adUrl;
        String name = video.title;
        // Plays video.video with its title and ad URL, drawing into mainContent.
        ImaPlayer contentPlayer = new ImaPlayer(this, mainContent, video.video, name, adUrl);
        // The player itself is added to the list, so the lifecycle loops and play callbacks reach
        // it.
        playersList.add(new WeakReference<ImaPlayer>(contentPlayer).get());
        contentPlayer.setFullscreenCallback(new PlaybackControlLayer.FullscreenCallback() {
            @Override
            public void onGoToFullscreen() {
                // Saves the scroll offset, hides the bars and scrolls to the top; returning shows
                // the bars and restores the offset. Only one offset is kept, so each new
                // fullscreen entry overwrites it.
                webViewposution = mTextWebview.getScrollY();
                getSupportActionBar().hide();
                appbarlayout.setVisibility(View.GONE);
                mTextWebview.scrollTo(0,0);
            }

            @Override
            public void onReturnFromFullscreen() {
                getSupportActionBar().show();
                appbarlayout.setVisibility(View.VISIBLE);
                mTextWebview.scrollTo(0, webViewposution);
            }
        });

        contentPlayer.play();
        SimpleVideoPlayer player = contentPlayer.contentPlayer;
        // When this player starts, every other listed player is paused, so only one plays at a
        // time.
        contentPlayer.contentPlayer.setPlayCallback(() -> {
            for (ImaPlayer playerLoop : playersList) {
                if (!playerLoop.contentPlayer.equals(player)) {
                    playerLoop.pause();
                }
            }
            // Only a start at position 0 with a known news item is logged as Video Play, so
            // resuming mid-video does not log again.
            if (mNews != null && player.getCurrentPosition() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", mNews.getName());
                mFirebaseAnalytics.logEvent("Video Play", bundle);

                Answers.getInstance().logCustom(new CustomEvent("Video Play")
                        .putCustomAttribute("Name", mNews.getName()));
            }
        });

        ((ImaPlayerWrapper) mainContent).setPlayListener(() -> {
            // The wrapper's play listener also pauses every player except this one.
            for (ImaPlayer playerLoop : playersList) {
                if (!playerLoop.contentPlayer.equals(player)) {
                    playerLoop.pause();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The share menu is used only when the website URL is not blank after trimming; otherwise
        // the menu without share is inflated.
        if (mNews != null && mNews.getWebsite_url() != null && !"".equals(mNews.getWebsite_url().trim())) {
            inflater.inflate(R.menu.detail_news, menu);
            // The title is stretched to fill the toolbar width with no margins. mTitle is set
            // because initViews has always run by the time mNews is non-null.
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.FILL_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            mTitle.setLayoutParams(params);
            MenuItem item = menu.findItem(R.id.menu_item_share);
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
            MenuItemCompat.setActionProvider(item, mShareActionProvider);
            if (mShareActionProvider != null) {
                // The share intent is built from mNews when the menu is created.
                mShareActionProvider.setShareIntent(createShareIntent());
            }
        } else {
            inflater.inflate(R.menu.detail_news_no_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Plain-text share of the website URL with an empty subject; without news, only the subject is
     * set.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (mNews != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, mNews.getWebsite_url());
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        return shareIntent;
    }

    /**
     * Required by the listener interface given to enableAutoManage; connection failures are
     * ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
