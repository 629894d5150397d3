/*
 * Hooks DefaultVotingFragment into ButterKnife; bind returns its ViewBinding, which serves as the
 * Unbinder.
 */
package ua.calmenia.ui.content.questions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultVotingFragment_ViewBinder implements ViewBinder<DefaultVotingFragment> {
  @Override
  public Unbinder bind(Finder finder, DefaultVotingFragment target, Object source) {
    return new DefaultVotingFragment_ViewBinding<>(target, finder, source);
  }
}
