/*
 * Entry point ButterKnife calls for this fragment; it builds the binding that assigns its views
 * and returns it as the Unbinder.
 */
package ua.calmenia.ui.discounts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountsFragment_ViewBinder implements ViewBinder<DiscountsFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscountsFragment target, Object source) {
    return new DiscountsFragment_ViewBinding<>(target, finder, source);
  }
}
