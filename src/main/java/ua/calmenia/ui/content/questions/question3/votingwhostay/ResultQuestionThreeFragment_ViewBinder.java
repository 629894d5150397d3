/*
 * Lets ButterKnife bind a ResultQuestionThreeFragment; each bind call builds a new
 * ResultQuestionThreeFragment_ViewBinding, whose unbind releases what it set.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultQuestionThreeFragment_ViewBinder implements ViewBinder<ResultQuestionThreeFragment> {
  @Override public Unbinder bind(final Finder finder, final ResultQuestionThreeFragment target, Object source) {
    return new ResultQuestionThreeFragment_ViewBinding<>(target, finder, source);
  }
}
