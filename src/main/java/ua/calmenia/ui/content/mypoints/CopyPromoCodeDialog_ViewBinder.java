/*
 * Wraps the target dialog and the finder's source in a CopyPromoCodeDialog_ViewBinding. That
 * binding fills the view fields, and the returned Unbinder clears them later.
 */
package ua.calmenia.ui.content.mypoints;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CopyPromoCodeDialog_ViewBinder implements ViewBinder<CopyPromoCodeDialog> {
  @Override
  public Unbinder bind(Finder finder, CopyPromoCodeDialog target, Object source) {
    return new CopyPromoCodeDialog_ViewBinding<>(target, finder, source);
  }
}
