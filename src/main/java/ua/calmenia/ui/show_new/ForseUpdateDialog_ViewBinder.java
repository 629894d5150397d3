/*
 * ButterKnife view binder that creates a ForseUpdateDialog_ViewBinding, which finds and assigns
 * the dialog's ok view.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForseUpdateDialog_ViewBinder implements ViewBinder<ForseUpdateDialog> {
  @Override
  public Unbinder bind(Finder finder, ForseUpdateDialog target, Object source) {
    return new ForseUpdateDialog_ViewBinding<>(target, finder, source);
  }
}
