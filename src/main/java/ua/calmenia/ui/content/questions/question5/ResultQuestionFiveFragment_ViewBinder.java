/*
 * Creates the view binding for the fragment by passing the finder, target and source to
 * ResultQuestionFiveFragment_ViewBinding's constructor.
 */
package ua.calmenia.ui.content.questions.question5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultQuestionFiveFragment_ViewBinder implements ViewBinder<ResultQuestionFiveFragment> {
  @Override
  public Unbinder bind(Finder finder, ResultQuestionFiveFragment target, Object source) {
    return new ResultQuestionFiveFragment_ViewBinding<>(target, finder, source);
  }
}
