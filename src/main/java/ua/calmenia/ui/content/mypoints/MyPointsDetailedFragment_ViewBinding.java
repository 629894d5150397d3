/*
 * Finds the fragment's promo code list, progress bar and swipe-refresh layout in the given source
 * and stores them on the target; unbind later sets those fields and the kept target to null.
 */
package ua.calmenia.ui.content.mypoints;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class MyPointsDetailedFragment_ViewBinding<T extends MyPointsDetailedFragment> implements Unbinder {
  protected T target;

  public MyPointsDetailedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType needs each id in the inflated layout and of the given type; the field
    // name string identifies the field in its error message.
    target.rvPromoCodes = finder.findRequiredViewAsType(source, R.id.promo_codes_rv, "field 'rvPromoCodes'", RecyclerView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mProgressBar'", ProgressBar.class);
    target.myPointsSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.mypoints_swiperefresh, "field 'myPointsSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPromoCodes = null;
    target.mProgressBar = null;
    target.myPointsSwipeRefreshLayout = null;

    this.target = null;
  }
}
