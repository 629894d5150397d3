/*
 * Connects view binding for RatingListFragment: bind creates the binding object that fills the
 * recycler view field and later clears it.
 */
package ua.calmenia.ui.content.rating_table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatingListFragment_ViewBinder implements ViewBinder<RatingListFragment> {
  @Override
  public Unbinder bind(Finder finder, RatingListFragment target, Object source) {
    return new RatingListFragment_ViewBinding<>(target, finder, source);
  }
}
