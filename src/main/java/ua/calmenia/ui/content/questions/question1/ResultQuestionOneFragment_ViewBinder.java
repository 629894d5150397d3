/*
 * Creates the ResultQuestionOneFragment_ViewBinding that binds this fragment's views to the given
 * source when ButterKnife asks for it.
 */
package ua.calmenia.ui.content.questions.question1;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultQuestionOneFragment_ViewBinder implements ViewBinder<ResultQuestionOneFragment> {
  @Override
  public Unbinder bind(Finder finder, ResultQuestionOneFragment target, Object source) {
    return new ResultQuestionOneFragment_ViewBinding<>(target, finder, source);
  }
}
