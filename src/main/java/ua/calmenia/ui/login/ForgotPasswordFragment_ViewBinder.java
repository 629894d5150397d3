/*
 * ButterKnife ViewBinder whose binding object looks up the fragment's views and is returned as the
 * Unbinder.
 */
package ua.calmenia.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPasswordFragment_ViewBinder implements ViewBinder<ForgotPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, ForgotPasswordFragment target, Object source) {
    return new ForgotPasswordFragment_ViewBinding<>(target, finder, source);
  }
}
