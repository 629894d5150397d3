package ua.calmenia.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that never scrolls by touch. Drags are neither intercepted nor consumed, so the
 * enclosing scrolling parent moves the whole list, while taps still reach the rows.
 */
public class BlockScroolRecyclerView extends RecyclerView {

    public BlockScroolRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public BlockScroolRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
