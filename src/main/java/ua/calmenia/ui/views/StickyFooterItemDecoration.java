package ua.calmenia.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the adapter's last item at the bottom of the RecyclerView while the content is shorter
 * than the list, by giving that item a top offset equal to the free space. A longer list gets no
 * offset and the footer simply follows the last row.
 */
public class StickyFooterItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position != itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, freeSpaceAbove(parent, view, itemCount), 0, 0);
    }

    /**
     * The list height minus padding, minus every other attached row, minus the footer. Zero when
     * not all rows are attached, because then the content already fills the list.
     */
    private int freeSpaceAbove(RecyclerView parent, View footer, int itemCount) {
        if (parent.getChildCount() < itemCount) {
            return 0;
        }
        if (footer.getMeasuredHeight() == 0) {
            footer.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        int contentHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != footer) {
                contentHeight += child.getHeight();
            }
        }
        int free = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
                - contentHeight - footer.getMeasuredHeight();
        return Math.max(free, 0);
    }
}
