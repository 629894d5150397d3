/*
 * ButterKnife view binder that creates a PushDialog_ViewBinding for the dialog's ok and cancel
 * views.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushDialog_ViewBinder implements ViewBinder<PushDialog> {
  @Override
  public Unbinder bind(Finder finder, PushDialog target, Object source) {
    return new PushDialog_ViewBinding<>(target, finder, source);
  }
}
