/*
 * Gives ButterKnife a CointerVotingView_ViewBinding for the target, which finds its views and
 * wires both click handlers.
 */
package ua.calmenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CointerVotingView_ViewBinder implements ViewBinder<CointerVotingView> {
  @Override
  public Unbinder bind(Finder finder, CointerVotingView target, Object source) {
    return new CointerVotingView_ViewBinding<>(target, finder, source);
  }
}
