/*
 * Lets page script place native video players: a web page calls adViewJieCaoVideoPlayer with a
 * position and height in dp plus video and poster URLs, and a player with ad support is laid over
 * the fragment's text WebView at that spot. The fragment is held weakly and the ads URL is fixed
 * at construction. Methods marked @JavascriptInterface run on a WebView background thread, so the
 * view work is posted to the UI thread, and the checks are repeated there because the fragment can
 * lose its activity or WebView before the posted block runs.
 */
package ua.calmenia.ui.detailnews;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;

import com.google.android.libraries.mediaframework.exoplayerextensions.Video;

import java.lang.ref.WeakReference;

import ua.calmenia.R;
import ua.calmenia.api.model_wrapper.VideoListItem;
import ua.calmenia.ui.views.adplayer.ImaPlayerWrapper;
import ua.calmenia.utils.Utils;

class JCCallBack {
    /**
     * Weak so this bridge does not keep the fragment alive; each call returns early once the
     * fragment has been collected.
     */
    private final WeakReference<DetailNewsFragment> parent;
    private String adsUrl;

    public JCCallBack(DetailNewsFragment fragment, String url) {
        parent = new WeakReference<>(fragment);
        adsUrl = url;
        // A null ads URL becomes the empty string, so each VideoListItem built here gets a
        // non-null ads URL.
        if (adsUrl == null) {
            adsUrl = "";
        }
    }

    @JavascriptInterface
    public void adViewJieCaoVideoPlayer(
            int width,
            int height,
            final int top,
            final int left,
            final String videoUrl,
            String imgUrl
    ) {
        final DetailNewsFragment fragment = parent.get();
        if (fragment == null) return;
        if (fragment.getActivity() == null) return;
        if (fragment.getActivity().getWindowManager() == null) return;
        if (fragment.mTextWebview == null) return;

        fragment.getActivity().runOnUiThread(() -> {
            if (fragment.mTextWebview == null) return;
            if (fragment.getActivity() == null) return;
            if (fragment.getActivity().getWindowManager() == null) return;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(params);
            // Offsets and height arrive in dp and are converted to pixels with the fragment's
            // context before they are used as layout params.
            params2.y = Utils.convertDpToPixel(top, fragment.getContext());
            params2.x = Utils.convertDpToPixel(left, fragment.getContext());
            Display defaultDisplay = fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            params2.height = Utils.convertDpToPixel(height, fragment.getContext());
            // Unlike the other values, the width is not converted from dp; it is the full display
            // width in pixels, as read by getSize.
            params2.width = point.x;
            VideoListItem videoListItem = new VideoListItem(
                    "",
                    new Video(videoUrl, Video.VideoType.MP4, "bf5bb2419360daf1"),
                    adsUrl);
            // Inflated with no parent because the layout params are given at addView; the root of
            // video_frame_wrapper must be an ImaPlayerWrapper or this cast throws.
            ImaPlayerWrapper wrapper = (ImaPlayerWrapper) LayoutInflater.from(fragment.getContext()).inflate(R.layout.video_frame_wrapper, null);
            wrapper.setImageUrl(imgUrl);
            wrapper.setActivity(new WeakReference<>(fragment));
            wrapper.setVideoListItem(videoListItem);
            wrapper.setVideolayoutParams(params2);
            // The same params object is handed to the wrapper and used for addView, so both see
            // the same position and size.
            fragment.mTextWebview.addView(wrapper, params2);
        });
    }
}
