/*
 * Creates the QuestionOneFragment_ViewBinding that binds the fragment's views and click handlers
 * to the given source.
 */
package ua.calmenia.ui.content.questions.question1;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionOneFragment_ViewBinder implements ViewBinder<QuestionOneFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionOneFragment target, Object source) {
    return new QuestionOneFragment_ViewBinding<>(target, finder, source);
  }
}
