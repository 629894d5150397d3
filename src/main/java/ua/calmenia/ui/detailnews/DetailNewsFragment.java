/*
 * Shows one news item as an HTML page in a WebView placed inside mWebContainer, and puts native
 * ad-capable video players over its video tags. initViews builds the page from the news
 * annotation, text, title and date, plus CSS and a script. On load, the script hands each video
 * element's position, source and poster to the object registered as "jcvd", which receives this
 * fragment through the CreateVideoPlyer contract. createImaPlayer then adds each player to
 * playersList. The lifecycle hooks pause, resume and release every player in that list. The
 * EventBus handlers, registered in onAttach and unregistered in onDetach, pause or tear down this
 * page when another news item is active.
 */
package ua.calmenia.ui.detailnews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.model_wrapper.VideoListItem;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.events.OnSelectNewsEvent;
import ua.calmenia.events.OnStopPlayerEvent;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.adplayer.ImaPlayer;
import ua.calmenia.ui.views.adplayer.ImaPlayerWrapper;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.StringFormatUtils;
import ua.calmenia.utils.Utils;

public class DetailNewsFragment extends RxFragment implements CreateVideoPlyer {

    public static final String BUNDLE_NEWS = "extra:news";
    private static final String BUNDLE_SHOW = "extra:show";
    /**
     * Format string whose only %d takes the iframe height in initViews, so every literal percent
     * sign is written as %% to survive String.format; a single bare % added here would make the
     * format call throw.
     */
    public static final String CSS_STYLE = "<style>img{display: inline;height: auto;max-width: 100%%;}</style>"
            + "<style>iframe:not(.instagram-media){display: inline;height: %d ;max-width: 100%%;}p{font-size:17;color:#212121; max-width: 100%%; margin-left: 10px; margin-right: 10px}#date{color:#696969;font-size:14; max-width: 100%%; margin-left: 10px; margin-right: 10px;margin-top: -12px; margin-bottom: -10px}a{color:#2397f3}</style>"
            + "<style>video{display: inline;visibility:hidden}</style>";
    /**
     * One stylesheet link line per %s href, appended once for each style of the show's program.
     */
    private static final String LINK_CSS = "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">\n";
    /**
     * Players created for this page; the lifecycle methods walk it, and each player's play
     * callback uses it to pause every other player.
     */
    private final ArrayList<ImaPlayer> playersList = new ArrayList<>();
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @Inject
    Api api;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    Show mShow;
    News mNews;

    WebViewClient webViewClient;
    WebChromeClient webChromeClient;

    ObservableWebView mTextWebview;

    /**
     * Web view scroll offset saved when a player enters fullscreen and restored when it returns.
     */
    private int webViewposution;
    /**
     * Set true by the first onSelectNews; onCreateView builds the page only while this and
     * isdestroy are both false.
     */
    boolean isInitEvent = false;
    /**
     * Set true when onSelectNews tears the page down for a different news item.
     */
    boolean isdestroy = true;
    boolean isCreate = false;



    public static final int WEBVIEW_TEXT_SIZE = 14;

    private static final String SCRIPT_JAVASCRIPT = "<script>\n"
            + "function script() {\n"
            + "    var x = document.getElementsByTagName('video');\n"
            + "    for (i = 0; i < x.length; i++) {\n"
            + "        jcvd.adViewJieCaoVideoPlayer(-1,240,x[i].offsetTop,0,x[i].getElementsByTagName('source')[0].getAttribute('src'),x[i].getAttribute('poster'));\n"
            + "        x[i].style.visibility = 'hidden';\n"
            + "    }            // The function returns the product of p1 and p2\n"
            + "}\n" + "</script>";

    /**
     * Head template whose %s takes the stylesheet links; its script() walks every video element,
     * passes fixed numbers, the element's offsetTop, its first source src and its poster to
     * jcvd.adViewJieCaoVideoPlayer, then hides the element.
     */
    private static String SCRIPT_JAVASCRIPT_STB =
            "<html><head>\n"
            + "\t<title></title>\n"
            + "\t<meta charset=\"utf-8\">\n"
            + "%s"
            + "\t<script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.1.1.min.js\"></script>\n"
            + "<script>\n" + "function script() {\n"
            + "    var x = document.getElementsByTagName('video');\n"
            + "    for (i = 0; i < x.length; i++) {\n"
            + "        jcvd.adViewJieCaoVideoPlayer(-1,240,x[i].offsetTop,0,x[i].getElementsByTagName('source')[0].getAttribute('src'),x[i].getAttribute('poster'));\n"
            + "        x[i].style.visibility = 'hidden';\n"
            + "    }            // The function returns the product of p1 and p2\n"
            + "}\n" + "</script></head>";


    /**
     * Stores both parcelables under the keys that initData later reads back.
     */
    public static DetailNewsFragment newInstance(Show parcelable, News program) {

        DetailNewsFragment fragment = new DetailNewsFragment();

        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, parcelable);
        args.putParcelable(BUNDLE_NEWS, program);
        fragment.setArguments(args);

        return fragment;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_news, container, false);
        ButterKnife.bind(this, v);
        // Injection must run before initViews, which reads mProgramUtils and mFirebaseAnalytics;
        // initData must also run first, since mShow and mNews come from it.
        App.getComponent().inject(this);
        initData();
        if (!isInitEvent && !isdestroy) initViews(mNews, v);
        return v;
    }


    @Override
    public void onDetach() {
        // Mirrors the registration in onAttach so events stop reaching a detached fragment.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The web view exists only between initViews and releaseWebView, so it may be null here.
        if (mTextWebview != null) {
            mTextWebview.onPause();
        }
        for (ImaPlayer player : playersList) {
            if (player != null) {
                player.pause();
            }
        }
        super.onPause();
    }



    @Override
    public void onDestroyView() {
        // Players are released before their container views are removed, and the list is cleared
        // afterwards so onResume finds nothing to restart.
        for (ImaPlayer player : playersList) {
            if (player != null) {
                player.release();
            }
        }
        mWebContainer.removeAllViews();
        releaseWebView(mTextWebview);
        playersList.clear();
        super.onDestroyView();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        for (ImaPlayer player : playersList) {
            if (player != null) {
                player.play();
            }
        }
        if (mTextWebview != null) {
            mTextWebview.onResume();
        }
    }

    /**
     * Used when another news item is selected: releases every player, drops the client objects and
     * destroys the web view while the fragment's view stays.
     */
    private void destroyViews() {
        for (ImaPlayer player : playersList) {
            if (player != null) {
                player.release();
            }
        }
        playersList.clear();
        webChromeClient = null;
        webViewClient = null;
        releaseWebView(mTextWebview);
    }

    /**
     * Removes the jcvd interface, ignoring any exception it throws, then clears and destroys the
     * web view and nulls mTextWebview so later null checks skip it.
     */
    private void releaseWebView(WebView webview) {
        mWebContainer.removeAllViews();
        if (webview != null) {
            try {
                webview.removeJavascriptInterface("jcvd");
            } catch (Exception ignored) {
            }
            webview.setTag(null);
            webview.clearHistory();
            webview.removeAllViews();
            webview.clearView();
            mTextWebview.destroy();
            mTextWebview = null;
        }
    }


    private void initViews(News news, View v) {
        // Each call creates and adds a fresh web view on the application context; when news is
        // null it stays empty.
        mTextWebview = new ObservableWebView(getContext().getApplicationContext());
        mWebContainer.addView(mTextWebview);
        if (news != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // For a 1080 px wide screen, size.x * 9 / 16 gives 607 px (integer division), which is
            // converted to dp before it fills the iframe height.
            display.getSize(size);
            // iframes get a 16:9 height for the screen width
            String css = String.format(CSS_STYLE, Utils.convertPixelsToDp(size.x * 9 / 16, getContext()));
            // The callback gets this fragment and the program's pre-roll ad URL, or an empty
            // string when no program is found.
            mTextWebview.addJavascriptInterface(new JCCallBack(this, getAdsUrl()), "jcvd");
            mTextWebview.getSettings().setDefaultFontSize(WEBVIEW_TEXT_SIZE);
            mTextWebview.getSettings().setJavaScriptEnabled(true);
            mTextWebview.getSettings().setDomStorageEnabled(true);
            // Cached copies are used whenever present, even if stale, and the network only on a
            // miss.
            mTextWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webChromeClient = new WebChromeClient() {
                public boolean onJsAlert(
                        WebView view,
                        String url,
                        String message,
                        final JsResult result) {

                    // Shows the script's alert as a native dialog and confirms the result at once,
                    // so the page is not blocked waiting. Returning true tells the WebView the
                    // alert was handled.
                    new AlertDialog.Builder(view.getContext())
                                   .setMessage(message)
                                   .setPositiveButton(
                                       "OK",
                                       (dialog, i) -> dialog.dismiss()
                                   )
                                   .create()
                                   .show();
                    result.confirm();
                    return true;
                }

            };
            mTextWebview.setWebChromeClient(webChromeClient);
            webViewClient = new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    if (url != null) {
                        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
                    }
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(getContext(), request.getUrl());
                    return true;
                }
            };

            mTextWebview.setWebViewClient(webViewClient);


            // When an annotation exists, it is shown as a paragraph before the body text.
            String text = news.getAnnotation() != null ? "<p>" + news.getAnnotation() + "</p>"
                    + news.getText() : news.getText();
            String publishedDate = StringFormatUtils.timestampToString(news.getPublishedDate(),
                                                                       DateUtils.formatHumanFriendlyShortDateNews(
                                                                               getContext(),
                                                                               news.getPublishedDate()
                                                                       )
            );
            // Title in bold at font size 22, followed by a paragraph with id date that CSS_STYLE
            // styles.
            String name = "<p style = \"font-size:22\"><strong>" + news.getName() + "</strong></p><p id=date>"
                    + publishedDate + "</p>";
            StringBuilder stringBuilder = new StringBuilder();
            // mShow must be non-null here; without a matching FullProgram, no stylesheet links are
            // added.
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                for (String style : fullProgram.getStyles()) {
                    stringBuilder.append(String.format(LINK_CSS, style));
                }
            }

            String head = String.format(SCRIPT_JAVASCRIPT_STB, stringBuilder.toString());
            // Page order is styles, head template, title, then text. The body onload runs
            // script(), which reports the video elements through jcvd.
            mTextWebview.loadDataWithBaseURL("http://news.example/",
                                             "<html><body onload=\"script();\">" + css + head + name + text + "<body></html>",
                                             "text/html", "UTF-8", null
            );
        }
    }


    /**
     * With no arguments, mShow and mNews stay null.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mShow = args.getParcelable(BUNDLE_SHOW);
            mNews = args.getParcelable(BUNDLE_NEWS);
        }
    }


    private String getAdsUrl() {
        FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
        if (program != null) {
            return program.getAndroidPreRoll();
        }
        return "";
    }


    /**
     * Reuses the given frame as the player host: clears it, keeps the screen on and positions it
     * with the absolute layout params. It then builds the ImaPlayer, records it in playersList,
     * wires fullscreen callbacks and starts playback.
     */
    public void createImaPlayer(final VideoListItem video, FrameLayout frameLayout,
                                AbsoluteLayout.LayoutParams params
    ) {
        frameLayout.removeAllViews();
        frameLayout.setKeepScreenOn(true);
        frameLayout.setLayoutParams(params);
        final String adUrl = video.adUrl;
        final String title = video.title;
        final ImaPlayer player = new ImaPlayer(getActivity(), frameLayout, video.video, title, adUrl);
        playersList.add((new WeakReference<>(player)).get());
        player.setFullscreenCallback(new PlaybackControlLayer.FullscreenCallback() {
            @Override
            public void onGoToFullscreen() {
                // The host activity is cast to DetailNewsViewPagerActivity, so the fullscreen
                // callbacks work only when this fragment lives there.
                webViewposution = mTextWebview.getScrollY();
                ((DetailNewsViewPagerActivity) getActivity()).onGoToFullscreen();
                mTextWebview.scrollTo(0, 0);
            }


            @Override
            public void onReturnFromFullscreen() {
                ((DetailNewsViewPagerActivity) getActivity()).onReturnFromFullscreen();
                mTextWebview.scrollTo(0, webViewposution);
            }
        });
        player.play();
        final SimpleVideoPlayer thisPlayer = player.contentPlayer;
        // On play, every other player is paused. When playback starts at position 0, a play event
        // with the news name is logged to Firebase and Answers, so resuming mid-video logs
        // nothing.
        player.contentPlayer.setPlayCallback(
            () -> {
                for (ImaPlayer ima : playersList) {
                    if (!ima.contentPlayer.equals(thisPlayer)) {
                        ima.pause();
                    }
                }
                if (mNews != null && thisPlayer.getCurrentPosition() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mNews.getName());
                    mFirebaseAnalytics.logEvent("Video_Play", bundle);
                    Answers.getInstance().logCustom(
                        new CustomEvent("Video Play")
                            .putCustomAttribute("Name", mNews.getName())
                    );
                }
            }
        );
        ((ImaPlayerWrapper) frameLayout).setPlayListener(
            () -> {
                // frameLayout must be an ImaPlayerWrapper or the cast throws. This listener
                // repeats the pausing of other players without logging.
                for (ImaPlayer ima : playersList) {
                    if (!ima.contentPlayer.equals(thisPlayer)) {
                        ima.pause();
                    }
                }
            }
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayer(OnStopPlayerEvent stopPlayerEvent) {
        // Pauses this page's players only when the event names a different news id; the matching
        // page keeps playing.
        if (mNews.getId() != stopPlayerEvent.getNews().getId()) {
            for (ImaPlayer player : playersList) {
                if (player != null) {
                    player.pause();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNews(OnSelectNewsEvent event) {
        // The matching page builds its web view again. Any other page releases its players and web
        // view, and isInitEvent is set afterwards either way.
        if (mNews.getId() == event.getNews().getId()) {
            initViews(mNews, getView());
        } else {
            destroyViews();
            isdestroy = true;

        }
        isInitEvent = true;

    }
}
