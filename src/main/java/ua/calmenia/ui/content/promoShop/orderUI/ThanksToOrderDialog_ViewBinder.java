/*
 * Entry point ButterKnife uses to bind a ThanksToOrderDialog. bind creates a
 * ThanksToOrderDialog_ViewBinding, which resolves the views at once, and returns it as the
 * Unbinder.
 */
package ua.calmenia.ui.content.promoShop.orderUI;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThanksToOrderDialog_ViewBinder implements ViewBinder<ThanksToOrderDialog> {
  @Override
  public Unbinder bind(Finder finder, ThanksToOrderDialog target, Object source) {
    return new ThanksToOrderDialog_ViewBinding<>(target, finder, source);
  }
}
