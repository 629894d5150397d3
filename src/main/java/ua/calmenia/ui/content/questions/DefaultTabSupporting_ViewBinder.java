/*
 * Hooks DefaultTabSupporting into ButterKnife; bind returns a DefaultTabSupporting_ViewBinding,
 * which serves as the Unbinder.
 */
package ua.calmenia.ui.content.questions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultTabSupporting_ViewBinder implements ViewBinder<DefaultTabSupporting> {
  @Override
  public Unbinder bind(Finder finder, DefaultTabSupporting target, Object source) {
    return new DefaultTabSupporting_ViewBinding<>(target, finder, source);
  }
}
