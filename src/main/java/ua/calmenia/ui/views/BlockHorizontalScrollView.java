/*
 * A vertical ScrollView that tells every caller it cannot scroll horizontally in either direction.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BlockHorizontalScrollView extends ScrollView {

    public BlockHorizontalScrollView(Context context) {
        super(context);
    }

    public BlockHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false for both negative and positive directions.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
