/*
 * Binds the views of a QuestionTwoListFragment by creating a QuestionTwoListFragment_ViewBinding,
 * which is returned as the Unbinder for those bindings.
 */
package ua.calmenia.ui.content.questions.question2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionTwoListFragment_ViewBinder implements ViewBinder<QuestionTwoListFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionTwoListFragment target, Object source) {
    return new QuestionTwoListFragment_ViewBinding<>(target, finder, source);
  }
}
