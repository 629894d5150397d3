/*
 * Implements ButterKnife's ViewBinder for VotingRootFragment: bind resolves the views at once and
 * returns the binding as the Unbinder that later releases them.
 */
package ua.calmenia.ui.content;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VotingRootFragment_ViewBinder implements ViewBinder<VotingRootFragment> {
  @Override
  public Unbinder bind(Finder finder, VotingRootFragment target, Object source) {
    return new VotingRootFragment_ViewBinding<>(target, finder, source);
  }
}
