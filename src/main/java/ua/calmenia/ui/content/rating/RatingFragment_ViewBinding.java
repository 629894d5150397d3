/*
 * Finds the fragment's views by id, assigns them to its fields, and routes all_rating clicks to
 * showAllRatting; unbind reverses every step. Each required lookup throws if its view is missing
 * or has the wrong type, and the message names the field involved.
 */
package ua.calmenia.ui.content.rating;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class RatingFragment_ViewBinding<T extends RatingFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131296312;

  public RatingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRatingRecyclerView = finder.findRequiredViewAsType(source, R.id.rating_rv, "field 'mRatingRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method, and the message names both.
    view = finder.findRequiredView(source, R.id.all_rating, "field 'mAllRattingTextView' and method 'showAllRatting'");
    target.mAllRattingTextView = finder.castView(view, R.id.all_rating, "field 'mAllRattingTextView'", TextView.class);
    view2131296312 = view;
    // The debouncing listener drops rapid repeat clicks, so showAllRatting is not launched twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllRatting();
      }
    });
    target.mRatingRefreshLayout = finder.findRequiredViewAsType(source, R.id.rating_refresh, "field 'mRatingRefreshLayout'", SwipeRefreshLayout.class);
    target.mRatingText = finder.findRequiredViewAsType(source, R.id.rating_text, "field 'mRatingText'", TextView.class);
    target.adContentView = finder.findRequiredViewAsType(source, R.id.adsContentView, "field 'adContentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingRecyclerView = null;
    target.mAllRattingTextView = null;
    target.mRatingRefreshLayout = null;
    target.mRatingText = null;
    target.adContentView = null;

    // The listener is removed so the view no longer holds a reference to the fragment through the
    // click handler.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;

    this.target = null;
  }
}
