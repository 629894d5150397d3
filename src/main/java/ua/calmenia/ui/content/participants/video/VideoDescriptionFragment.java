/*
 * Shows a participant's video above an article page. An ImaPlayerWrapper at the top holds the
 * player, and a WebView below renders HTML built from the participant's name, date, annotation and
 * text. onCreateView reads the Show and DetailParticipants from the arguments and configures the
 * wrapper. It then waits for the first global layout, so the wrapper's measured height can set the
 * page's top padding. The wrapper calls back createImaPlayer to build an ImaPlayer, which the
 * lifecycle methods pause, restart and release, and an EventBus subscription held between onAttach
 * and onDetach pauses it for events naming another participant.
 */
package ua.calmenia.ui.content.participants.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.google.android.libraries.mediaframework.exoplayerextensions.Video;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer;
import com.google.android.libraries.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.model_wrapper.VideoListItem;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.events.onStopPartisipantNewsPlayerEvent;
import ua.calmenia.ui.detailnews.CreateVideoPlyer;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.adplayer.ImaPlayer;
import ua.calmenia.ui.views.adplayer.ImaPlayerWrapper;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.StringFormatUtils;
import ua.calmenia.utils.Utils;

public class VideoDescriptionFragment extends RxFragment implements CreateVideoPlyer {

    /**
     * Argument keys: newInstance writes the show and detail-participant keys, and initData reads
     * the same two.
     */
    private static final String BUNDLE_DETAIL_PARTICIPANT = "extra:detail_participant";
    private static final String BUNDLE_DETAIL_PARTICIPANT_POSUTION = "extra:detail_participant_posution";
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    private static final String BUNDLE_SHOW = "extra:show";

    /**
     * One stylesheet link tag per URL; the %s takes the link, and the appended lines are joined
     * into the head template's %s.
     */
    private static final String LINK_CSS = "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">\n";
    @BindView(R.id.content) ImaPlayerWrapper videoPlayerContainer;

    /**
     * Runs from the body's onload, set in initViews. For every video element it passes the
     * element's offsetTop, its first source's src and its poster to the object jcvd, together with
     * the fixed values -1, 250 and 0, and then hides the element.
     */
    public static final String SCRIPT_JAVASCRIPT = "<script>\n" +
            "function script() {\n" +
            "    var x = document.getElementsByTagName('video');\n" +
            "    for (i = 0; i < x.length; i++) {\n" +
            "        jcvd.adViewJieCaoVideoPlayer(-1,250,x[i].offsetTop,0,x[i].getElementsByTagName('source')[0].getAttribute('src'),x[i].getAttribute('poster'));\n" +
            "        x[i].style.visibility = 'hidden';\n" +
            "    }" +
            "            // The function returns the product of p1 and p2\n" +
            "}\n" +
            "</script>";
    /**
     * Format template whose single %d is the iframe height; each %% survives formatting as a
     * literal percent sign in max-width.
     */
    public static final String CSS_STYLE = "<style>img{display: inline;height: auto;max-width: 100%%;}</style>" +
            "<style>iframe:not(.instagram-media){display: inline;height: %d ;max-width: 100%%;}" +
            "p{font-size:17;color:#212121; max-width: 100%%; margin-left: 10px; margin-right: 10px;paddingTop: 100px}" +
            "#date{color:#696969;font-size:14; max-width: 100%%; margin-left: 10px; margin-right: 10px;margin-top: -12px; margin-bottom: 10px}" +
            "a{color:#2397f3}</style>";
    /**
     * Head template: %s receives the concatenated stylesheet links, and jQuery is loaded from the
     * app's assets.
     */
    private static String SCRIPT_JAVASCRIPT_STB = "<html>" +
            "<head>\n" +
            "\t<title></title>\n" +
            "\t<meta charset=\"utf-8\">\n" +
            "%s" +
            "\t<script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.1.1.min.js\"></script>\n" +
            "</head>";

    @BindView(R.id.participant_video_webview) ObservableWebView mParticipantVideo;

    DetailParticipants mDetailParticipants;
    private Show mShow;
    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject ProgramUtils mProgramUtils;

    /**
     * Created only in createImaPlayer; stays null when the participant has no video, which is why
     * every lifecycle use checks it.
     */
    private ImaPlayer imaPlayer;


    /**
     * Stores the show and participant as parcelables so they can be read back in initData.
     */
    public static VideoDescriptionFragment newInstance(Show show, DetailParticipants detailParticipants) {
        VideoDescriptionFragment fragment = new VideoDescriptionFragment();

        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_DETAIL_PARTICIPANT, detailParticipants);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_description, container, false);
        ButterKnife.bind(this, view);
        // Injection must finish before initView, because getAdsUrl uses mProgramUtils.
        App.getComponent().inject(this);

        initData();
        initView(view);
        return view;
    }

    private void initData() {
        mDetailParticipants = getArguments().getParcelable(BUNDLE_DETAIL_PARTICIPANT);
        mShow = getArguments().getParcelable(BUNDLE_SHOW);

        // From KitKat on, the WebView is drawn in a hardware layer; older versions get a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mParticipantVideo.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mParticipantVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


    }

    /**
     * Called only after the first layout pass, when videoPlayerContainer has a measured height;
     * before that pass the top padding computed below would not match the player.
     */
    private void initViews(DetailParticipants post) {
        if (post != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;


            // Iframes get a 16:9 height from the screen width. For example, a 1080 px wide screen
            // gives 1080*9/16 = 607 after integer division, and the value Utils.convertPixelsToDp
            // returns for 607 fills the %d.
            String heightVideo =
                    String.format(
                            CSS_STYLE,
                            (Utils.convertPixelsToDp(width*9/16, getActivity())));

            mParticipantVideo.getSettings().setDefaultFontSize(14);
            mParticipantVideo.getSettings().setJavaScriptEnabled(true);
            mParticipantVideo.getSettings().setDomStorageEnabled(true);
            mParticipantVideo.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            // Every link the page tries to open goes to a Custom Tab, and returning true keeps the
            // WebView itself on the article.
            mParticipantVideo.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The older overload receives a String, so a null URL launches nothing but is
                    // still consumed.
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    if (url != null) {
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
                    }
                    return true;
                }

                // Overload for Android N and later, which receives the URL as a Uri in the
                // request.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(getActivity(), request.getUrl());
                    return true;
                }

            });
            // Page alerts are shown as a native dialog instead of WebView's default handling.
            mParticipantVideo.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    new AlertDialog.Builder(view.getContext())
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .create()
                            .show();
                    // The result is confirmed at once, not when OK is tapped, so the page script
                    // resumes while the dialog is still open.
                    result.confirm();
                    return true;
                }
            });


            String bodyTag = "";


            // A null annotation is skipped, and the annotation paragraph goes before the main
            // text.
            if (post.getAnnotation() != null) {
                bodyTag += "<p>" + post.getAnnotation() + "</p>";
            }
            bodyTag += post.getText();

            String date = StringFormatUtils.timestampToString(post.getPublishedDate(),
                    DateUtils.formatHumanFriendlyShortDateNews(
                            getActivity().getApplicationContext(),
                            post.getPublishedDate())

            );

            // Title and formatted date are placed in front of the annotation and text; the date
            // paragraph takes the #date style from CSS_STYLE.
            bodyTag = "<p style = \"font-size:22\"><strong>" + Html.fromHtml(post.getName()) + "</strong></p>" +
                    "<p id=date>" + Html.fromHtml(date) + "</p>" +
                    bodyTag;

            // Top padding equals the player container's measured height after conversion, so the
            // article begins below the player.
            String htmlFirstTag = String.format("<body style = \"padding-top:%dpx\" onload=\"script();\">",
                    Utils.convertPixelsToDp(videoPlayerContainer.getMeasuredHeight(),
                            getContext().getApplicationContext()));


            StringBuilder scriptCss = new StringBuilder();

            // Stylesheet links come from the program matched to the show; when no program is found
            // the head carries no links.
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
            if (program != null) {
                for (String link : program.getStyles()) {
                    scriptCss.append(String.format(LINK_CSS, link));
                }
            }

            String headTag = String.format(SCRIPT_JAVASCRIPT_STB, scriptCss.toString());


            // The page is assembled in this order: html tag, body tag, style block, head, article
            // body, script, closing tag.
            String htmlData = "<html>" + htmlFirstTag + heightVideo + headTag + bodyTag + SCRIPT_JAVASCRIPT + "</html>";


            mParticipantVideo.loadDataWithBaseURL("http://tvshow.example/", htmlData, "text/html", "UTF-8", null);
            // Checks on each scroll whether the bottom of the content has been reached.
            mParticipantVideo.setOnScrollChangedCallback((x, y) -> {
                // Content height is scaled to pixels, and subtracting the scroll offset gives how
                // much content is left from the visible top.
                int webViewTotalHeight = (int) Math.floor(mParticipantVideo.getContentHeight() * mParticipantVideo.getScale());
                int mWebViewHeight = mParticipantVideo.getHeight();
                int mContentYPosition = webViewTotalHeight - mParticipantVideo.getScrollY();
                Log.d("TAG", mWebViewHeight + " : " + mContentYPosition);
                // A gap of at most 1 px counts as the bottom. For example, total 3000, scrollY
                // 2000 and view height 1000 gives 1000 - 1000 = 0, which matches.
                if (Math.abs(mContentYPosition - mWebViewHeight) <= 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put("page", mDetailParticipants.getName().replace(",", "_").replace(":", "_"));
                    params.put("category", "Учасники".replace(",", "_").replace(":", "_"));

                }


            });
        }
    }

    /**
     * mDetailParticipants must be non-null here, because getVideoUrl is called before any null
     * check.
     */
    private void initView(View view) {

        // With a video URL, the wrapper gets an item with an empty title, an MP4 video and the
        // pre-roll ad URL; without one, the container is hidden.
        if (mDetailParticipants.getVideoUrl() != null) {
            VideoListItem videoPlayer = new VideoListItem("",
                    new Video(mDetailParticipants.getVideoUrl(), Video.VideoType.MP4, "bf5bb2419360daf1"),
                    getAdsUrl());
            // Passes a weak reference to this fragment so the wrapper can call createImaPlayer
            // back.
            videoPlayerContainer.setActivity(new WeakReference<CreateVideoPlyer>(this));
            videoPlayerContainer.setVideoListItem(videoPlayer);

            // A fast connection selects the getMobile1 image, and any other connection selects
            // getMobile2.
            if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                videoPlayerContainer.setImageUrl(mDetailParticipants.getMobile1());
            } else {
                videoPlayerContainer.setImageUrl(mDetailParticipants.getMobile2());
            }
        } else {
            videoPlayerContainer.setVisibility(View.GONE);
        }

        // Fires on the first global layout, builds the article once and then removes itself, so
        // later layouts do not rebuild the page.
        videoPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (mDetailParticipants != null)
                    initViews(mDetailParticipants);
                videoPlayerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns the program's Android pre-roll URL, or an empty string when no program matches the
     * show; a null from getAndroidPreRoll passes through unchanged.
     */
    private String getAdsUrl() {
        String adsUrl = "";
        FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
        if (program != null) {
            adsUrl = program.getAndroidPreRoll();
        }
        return adsUrl;
    }
    @Override
    public void createImaPlayer(VideoListItem videoListItem, FrameLayout videoContainer, AbsoluteLayout.LayoutParams params) {
        // Any earlier player view is cleared, and the screen stays on while the container holds
        // the player.
        videoContainer.removeAllViews();
        videoContainer.setKeepScreenOn(true);
        String adUrl = videoListItem.adUrl;

        String title = videoListItem.title;
        // A null ad URL, for example from getAndroidPreRoll, becomes an empty string before
        // reaching ImaPlayer.
        if (adUrl == null) {
            adUrl = "";
        }
        imaPlayer = new ImaPlayer(getActivity(), videoContainer, videoListItem.video, title, adUrl);
        // Fullscreen changes are forwarded to the host activity, so this fragment must be hosted
        // by DetailParticipantVideoViewPagerActivity.
        imaPlayer.setFullscreenCallback(new PlaybackControlLayer.FullscreenCallback() {
            @Override
            public void onGoToFullscreen() {
                ((DetailParticipantVideoViewPagerActivity)getActivity()).onGoToFullscreen();
            }


            @Override
            public void onReturnFromFullscreen() {
                ((DetailParticipantVideoViewPagerActivity)getActivity()).onReturnFromFullscreen();
            }
        });
        imaPlayer.play();
        SimpleVideoPlayer videoPlayer = imaPlayer.contentPlayer;
        // Play is logged to Firebase and Answers under the participant's name only when the
        // position is 0, so resuming mid-video is not counted.
        videoPlayer.setPlayCallback(() -> {

            if (videoPlayer.getCurrentPosition() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mDetailParticipants.getName());
                mFirebaseAnalytics.logEvent("Video Play", bundle);
                Answers.getInstance().logCustom(new CustomEvent("Video Play")
                        .putCustomAttribute("Name", mDetailParticipants.getName()));
            }
        });

    }

    @Override
    public void onDestroy() {
        // Releasing and clearing the field keeps onStart and the event handler from using a
        // released player.
        if (imaPlayer != null) {
            imaPlayer.release();
            imaPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        // Removes the EventBus registration made in onAttach.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pausing ImaPlayer
        if (imaPlayer != null) {
            imaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting ImaPlayer
        if (imaPlayer != null) {
            // Restarts playback on each start whenever a player exists.
            imaPlayer.play();
        }
    }

    /**
     * Delivered on the main thread, where the player can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPartisipantNewsPlayer(onStopPartisipantNewsPlayerEvent event) {
        // Only a player whose participant id differs from the event's news id is paused, so the
        // matching participant keeps playing.
        if (mDetailParticipants.getId() != event.getNews().getId() && imaPlayer != null) {
            imaPlayer.pause();
        }
    }

}
