/*
 * Lets ButterKnife bind ConfirmationCodeActivity by building a
 * ConfirmationCodeActivity_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package ua.calmenia.ui.confirm_phone_number;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmationCodeActivity_ViewBinder implements ViewBinder<ConfirmationCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmationCodeActivity target, Object source) {
    return new ConfirmationCodeActivity_ViewBinding<>(target, finder, source);
  }
}
