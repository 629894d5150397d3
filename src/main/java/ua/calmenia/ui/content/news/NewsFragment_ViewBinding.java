/*
 * Binds five views of a NewsFragment layout into the fragment's fields and later clears them. The
 * constructor keeps the target and looks up each view by resource id through the Finder, casting
 * it to the field's type. unbind nulls the same five fields and then drops the target.
 */
package ua.calmenia.ui.content.news;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

@SuppressWarnings("all")
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted field name only labels that error.
    target.mNewsRecyclerView = finder.findRequiredViewAsType(source, R.id.news_rv, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDefPartText = finder.findRequiredViewAsType(source, R.id.def_news_text, "field 'mDefPartText'", TextView.class);
    target.mContentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", RelativeLayout.class);
    target.adContentView = finder.findRequiredViewAsType(source, R.id.adsContentView, "field 'adContentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mDefPartText = null;
    target.mContentView = null;
    target.adContentView = null;

    // Dropping the target is what makes a second unbind throw instead of clearing fields twice.
    this.target = null;
  }
}
