/*
 * Fills the four view fields of a RatingWrapper by resource id and clears them again on unbind.
 */
package ua.calmenia.ui.views;

import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class RatingWrapper_ViewBinding<T extends RatingWrapper> implements Unbinder {
  protected T target;

  public RatingWrapper_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequired* throws when an id is missing from the source and names the field in its
    // message. The AsType variants also cast to the field's class.
    target.ratingView2 = finder.findRequiredViewAsType(source, R.id.rating_panel, "field 'ratingView2'", RatingView2.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.horizontal_scroll_voting, "field 'mScrollView'", HorizontalScrollView.class);
    target.mNextView = finder.findRequiredView(source, R.id.next_voise_arrow, "field 'mNextView'");
    target.mViewpager = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingView2 = null;
    target.mScrollView = null;
    target.mNextView = null;
    target.mViewpager = null;

    this.target = null;
  }
}
