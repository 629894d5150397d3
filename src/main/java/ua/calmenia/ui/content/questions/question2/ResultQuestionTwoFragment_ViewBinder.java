/*
 * Hands ButterKnife a ResultQuestionTwoFragment_ViewBinding for the given fragment and source;
 * that binding does every view lookup and is returned as the Unbinder that later clears them.
 */
package ua.calmenia.ui.content.questions.question2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultQuestionTwoFragment_ViewBinder
  implements ViewBinder<ResultQuestionTwoFragment> {
  @Override
  public Unbinder bind(Finder finder, ResultQuestionTwoFragment target, Object source) {
    ResultQuestionTwoFragment_ViewBinding<ResultQuestionTwoFragment> unbinder = new ResultQuestionTwoFragment_ViewBinding<>(target, finder, source);
    return unbinder;
  }
}
