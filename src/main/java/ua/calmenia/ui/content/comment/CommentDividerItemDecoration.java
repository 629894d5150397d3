/*
 * Draws a horizontal divider drawable below each visible child of the comment list, inset by 12 dp
 * on both sides. It casts the RecyclerView's layout manager to LinearLayoutManager and its adapter
 * to CommentAdapter. It skips the divider under the header row when that header is the first
 * visible item.
 */
package ua.calmenia.ui.content.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ua.calmenia.R;
import ua.calmenia.utils.Utils;

public class CommentDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * Inset in dp, converted to pixels on each draw for the left and right edges.
     */
    private final int PADDING = 12;

    public CommentDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_comments_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = Utils.convertDpToPixel(PADDING, parent.getContext());
        int right = parent.getWidth() - Utils.convertDpToPixel(PADDING, parent.getContext());
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int firstChild = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // Child 0 is the header only when the header is on and adapter position 0 is the first
            // visible one; otherwise child 0 is a comment row and gets a divider.
            if (i == 0 && ((CommentAdapter) parent.getAdapter()).isShowHeader() && firstChild == 0) {
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
