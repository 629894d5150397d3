/*
 * Implements ButterKnife's ViewBinder for RootFragment: bind looks the views up at once and
 * returns the binding as the Unbinder that later releases them.
 */
package ua.calmenia.ui.content;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootFragment_ViewBinder implements ViewBinder<RootFragment> {
  @Override
  public Unbinder bind(Finder finder, RootFragment target, Object source) {
    return new RootFragment_ViewBinding<>(target, finder, source);
  }
}
