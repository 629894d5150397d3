/*
 * Butter Knife binder for TermsActivity: bind passes target, finder and source to a new
 * TermsActivity_ViewBinding, which performs the lookups and is returned as the Unbinder.
 */
package ua.calmenia.ui.userprofile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TermsActivity_ViewBinder implements ViewBinder<TermsActivity> {
  @Override
  public Unbinder bind(Finder finder, TermsActivity target, Object source) {
    return new TermsActivity_ViewBinding<>(target, finder, source);
  }
}
