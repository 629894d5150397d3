/*
 * Creates a QuestionThreeFragment_ViewBinding for the target fragment and returns it as the
 * Unbinder ButterKnife later uses to clear those bindings.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionThreeFragment_ViewBinder
  implements ViewBinder<QuestionThreeFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionThreeFragment target, Object source) {
    QuestionThreeFragment_ViewBinding<QuestionThreeFragment> unbinder = new QuestionThreeFragment_ViewBinding<>(target, finder, source);
    return unbinder;
  }
}
