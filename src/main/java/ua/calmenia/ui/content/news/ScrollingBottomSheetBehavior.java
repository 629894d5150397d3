/*
 * Bottom sheet behavior that follows nested scrolling. It tells the coordinator it depends on any
 * RecyclerView sibling. After the base class handles each nested scroll, it collapses or expands
 * the sheet by the vertical distance the scrolling view consumed. Starting a nested scroll is left
 * to the base class unchanged.
 */
package ua.calmenia.ui.content.news;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

class ScrollingBottomSheetBehavior extends BottomSheetBehavior {
    /**
     * The no-argument constructor is for creating the behavior in code. The two-argument one is
     * used when the behavior is declared in a layout.
     */
    public ScrollingBottomSheetBehavior() {
    }

    public ScrollingBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // Any RecyclerView in the same coordinator counts as a dependency, so the coordinator lays
        // it out before this sheet.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed scroll counts. A positive dy collapses a visible sheet, a negative dy
        // expands one that is not already expanded, and zero changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            setState(STATE_COLLAPSED);
        } else if (dyConsumed < 0 && getState() != STATE_EXPANDED) {
            setState(STATE_EXPANDED);
        }
    }

}
