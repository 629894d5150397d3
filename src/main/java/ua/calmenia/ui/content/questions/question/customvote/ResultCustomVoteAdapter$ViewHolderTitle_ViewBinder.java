/*
 * Supplies the binder for the title holder: bind passes the finder, holder and source to a new
 * ViewHolderTitle_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultCustomVoteAdapter$ViewHolderTitle_ViewBinder implements ViewBinder<ResultCustomVoteAdapter.ViewHolderTitle> {
  @Override public Unbinder bind(Finder finder, ResultCustomVoteAdapter.ViewHolderTitle target,
      Object source) {
    return new ResultCustomVoteAdapter$ViewHolderTitle_ViewBinding<>(target, finder, source);
  }
}
