package ua.calmenia.ui.views.adplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import ua.calmenia.api.model_wrapper.VideoListItem;
import ua.calmenia.ui.detailnews.CreateVideoPlyer;

/**
 * Container of one video. It first shows the video's preview image with a play mark; a tap asks
 * the host (CreateVideoPlyer) to build the player into this container. After that every touch on
 * the player is reported to the play listener first, so the host can pause its other players.
 */
public class ImaPlayerWrapper extends FrameLayout {

    private WeakReference<CreateVideoPlyer> mActivity;
    private VideoListItem mVideoListItem;
    private AbsoluteLayout.LayoutParams mVideoLayoutParams;
    private PlayListener mPlayListener;

    public ImaPlayerWrapper(Context context) {
        super(context);
        init();
    }

    public ImaPlayerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(v -> createPlayer());
    }

    public void setActivity(WeakReference<CreateVideoPlyer> activity) {
        mActivity = activity;
    }

    public void setVideoListItem(VideoListItem videoListItem) {
        mVideoListItem = videoListItem;
    }

    /**
     * The position and size the player gets inside a web page; the host applies them.
     */
    public void setVideolayoutParams(AbsoluteLayout.LayoutParams videoLayoutParams) {
        mVideoLayoutParams = videoLayoutParams;
    }

    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    /**
     * Shows the preview: the image cropped to the container, with the play mark in the middle.
     */
    public void setImageUrl(String imageUrl) {
        removeAllViews();
        ImageView preview = new ImageView(getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(imageUrl).into(preview);

        ImageView playMark = new ImageView(getContext());
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mPlayListener != null) {
            mPlayListener.onPlay();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Runs once: the wrapper stops taking taps itself as soon as the player is requested. Nothing
     * happens when the host is gone.
     */
    private void createPlayer() {
        CreateVideoPlyer host = mActivity != null ? mActivity.get() : null;
        if (host == null || mVideoListItem == null) {
            return;
        }
        setOnClickListener(null);
        setClickable(false);
        host.createImaPlayer(mVideoListItem, this, mVideoLayoutParams);
    }

    /**
     * Told when the user touches the video.
     */
    public interface PlayListener {
        void onPlay();
    }
}
