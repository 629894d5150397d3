/*
 * Creates the RatingWrapper_ViewBinding that fills the wrapper's annotated view fields from the
 * given source.
 */
package ua.calmenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatingWrapper_ViewBinder implements ViewBinder<RatingWrapper> {
  @Override public Unbinder bind(Finder finder, RatingWrapper target, Object source) {
    return new RatingWrapper_ViewBinding<>(target, finder, source);
  }
}
