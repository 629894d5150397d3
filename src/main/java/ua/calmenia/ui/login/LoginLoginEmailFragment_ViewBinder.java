/*
 * Implements ButterKnife's ViewBinder by building a LoginLoginEmailFragment_ViewBinding, which
 * binds the views from source and returns the Unbinder that clears them.
 */
package ua.calmenia.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginLoginEmailFragment_ViewBinder
        implements ViewBinder<LoginLoginEmailFragment> {
  @Override public Unbinder bind(Finder finder, LoginLoginEmailFragment target, Object source) {
    return new LoginLoginEmailFragment_ViewBinding<>(target, finder, source);
  }
}
