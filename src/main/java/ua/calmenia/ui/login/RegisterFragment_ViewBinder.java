/*
 * Implements ButterKnife's ViewBinder by building a RegisterFragment_ViewBinding, which binds the
 * fragment's views from source and returns the Unbinder that clears them.
 */
package ua.calmenia.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment> {
  @Override public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
    return new RegisterFragment_ViewBinding<>(target, finder, source);
  }
}
