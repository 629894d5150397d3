/*
 * Lets one registered listener hear each new scroll position: onScrollChanged lets WebView do its
 * own handling first, then passes on the new left and top offsets and drops the old ones.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports every scroll change to a callback.
 */
public class ObservableWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until a callback is set, scrolling behaves as in a plain WebView.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    /**
     * Only one callback is held; a later call replaces it, and null stops reporting.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Receives the new horizontal and vertical scroll offsets.
     */
    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }
}
