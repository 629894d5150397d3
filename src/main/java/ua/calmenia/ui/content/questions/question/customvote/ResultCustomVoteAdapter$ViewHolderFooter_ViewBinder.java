/*
 * Supplies the binder for the footer holder: bind passes the finder, holder and source to a new
 * ViewHolderFooter_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultCustomVoteAdapter$ViewHolderFooter_ViewBinder implements ViewBinder<ResultCustomVoteAdapter.ViewHolderFooter> {
  @Override public Unbinder bind(Finder finder, ResultCustomVoteAdapter.ViewHolderFooter target,
      Object source) {
    return new ResultCustomVoteAdapter$ViewHolderFooter_ViewBinding<>(target, finder, source);
  }
}
