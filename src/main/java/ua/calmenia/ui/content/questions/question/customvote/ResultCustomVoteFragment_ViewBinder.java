/*
 * Lets ButterKnife bind the fragment's views by handing the finder, target and source to a
 * ResultCustomVoteFragment_ViewBinding, which is returned as the Unbinder.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultCustomVoteFragment_ViewBinder implements ViewBinder<ResultCustomVoteFragment> {
  @Override
  public Unbinder bind(Finder finder, ResultCustomVoteFragment target, Object source) {
    return new ResultCustomVoteFragment_ViewBinding<>(target, finder, source);
  }
}
