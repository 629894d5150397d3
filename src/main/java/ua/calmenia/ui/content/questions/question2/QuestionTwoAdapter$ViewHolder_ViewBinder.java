package ua.calmenia.ui.content.questions.question2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies the binding for a judge row holder, returned as the Unbinder that later releases its
 * views.
 */
public final class QuestionTwoAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionTwoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolder target, Object source) {
    return new QuestionTwoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
