/*
 * Butter Knife entry point that binds a RatingFragment by building the RatingFragment_ViewBinding,
 * which is returned as its Unbinder.
 */
package ua.calmenia.ui.content.rating;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatingFragment_ViewBinder implements ViewBinder<RatingFragment> {
  @Override
  public Unbinder bind(Finder finder, RatingFragment target, Object source) {
    return new RatingFragment_ViewBinding<>(target, finder, source);
  }
}
