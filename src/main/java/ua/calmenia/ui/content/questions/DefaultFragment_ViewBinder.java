/*
 * Hooks DefaultFragment into ButterKnife, returning its ViewBinding as the Unbinder for the bound
 * views.
 */
package ua.calmenia.ui.content.questions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultFragment_ViewBinder implements ViewBinder<DefaultFragment> {
  @Override
  public Unbinder bind(Finder finder, DefaultFragment target, Object source) {
    return new DefaultFragment_ViewBinding<>(target, finder, source);
  }
}
