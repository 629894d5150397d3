/*
 * Supplies the binder for the option row holder: bind passes the finder, holder and source to a
 * new ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultCustomVoteAdapter$ViewHolder_ViewBinder implements ViewBinder<ResultCustomVoteAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ResultCustomVoteAdapter.ViewHolder target,
      Object source) {
    return new ResultCustomVoteAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
