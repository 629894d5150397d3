/*
 * Draws a horizontal divider under each attached child of a RecyclerView. It draws in onDrawOver,
 * so the lines sit on top of the rows. The drawable is loaded once in the constructor and reused
 * for every row by moving its bounds.
 */
package ua.calmenia.ui.content.rating_table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ua.calmenia.R;
import ua.calmenia.utils.Utils;

public class RatingDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private final int PADDING = 0;

    public RatingDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_comments_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // PADDING is 0, so left is 0 and right equals the list width, and the line spans the full
        // row.
        int left = Utils.convertDpToPixel(PADDING, parent.getContext());
        int right = parent.getWidth() - Utils.convertDpToPixel(PADDING, parent.getContext());

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Divider is drawn just below each child
            int top = child.getBottom() + params.bottomMargin;
            // The line takes its height from the drawable itself and starts just past the child's
            // bottom margin.
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
