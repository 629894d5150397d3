/*
 * Looks up the swipe-refresh layout, banner layout and ad container of a RootFragment by id in the
 * constructor, and unbind drops those references again. findRequiredViewAsType fails if an id is
 * missing or the view has another type, so the layout must define all three.
 */
package ua.calmenia.ui.content;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class RootFragment_ViewBinding<T extends RootFragment> implements Unbinder {
  protected T target;

  public RootFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bannerLayout = finder.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", LinearLayout.class);
    target.adContentView = finder.findRequiredViewAsType(source, R.id.adsContentView, "field 'adContentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.bannerLayout = null;
    target.adContentView = null;

    this.target = null;
  }
}
