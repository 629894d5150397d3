/*
 * Gives ButterKnife a way to bind ConfirmationPhoneActivity: bind builds a
 * ConfirmationPhoneActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package ua.calmenia.ui.confirm_phone_number;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmationPhoneActivity_ViewBinder implements ViewBinder<ConfirmationPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmationPhoneActivity target, Object source) {
    return new ConfirmationPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
