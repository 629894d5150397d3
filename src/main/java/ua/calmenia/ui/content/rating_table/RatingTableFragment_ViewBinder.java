/*
 * Gives ButterKnife the binding for RatingTableFragment; bind constructs a
 * RatingTableFragment_ViewBinding and returns it as the Unbinder.
 */
package ua.calmenia.ui.content.rating_table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatingTableFragment_ViewBinder implements ViewBinder<RatingTableFragment> {
  @Override public Unbinder bind(Finder finder, RatingTableFragment target, Object source) {
    return new RatingTableFragment_ViewBinding<>(target, finder, source);
  }
}
