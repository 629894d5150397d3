package ua.calmenia.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Vertical grid whose rows are sized so that visibleItems items fill the RecyclerView's height.
 * For example, 2 columns and 4 visible items give rows of half the height. With visibleItems 0
 * the item layouts keep their own height.
 */
public class SpanningGridLayoutManager extends GridLayoutManager {

    private int visibleItems;

    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params with another height are regenerated, so a changed size or count is applied.
        return super.checkLayoutParams(lp) && (visibleItems <= 0 || getHeight() <= 0 || lp.height == rowHeight());
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        if (visibleItems > 0 && getHeight() > 0) {
            layoutParams.height = rowHeight();
        }
        return layoutParams;
    }

    /**
     * The available height divided by the number of visible rows, rounded up. For example, 4
     * items in 2 columns give 2 rows.
     */
    private int rowHeight() {
        int rows = (visibleItems + getSpanCount() - 1) / getSpanCount();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return (int) Math.round((double) height / rows);
    }
}
