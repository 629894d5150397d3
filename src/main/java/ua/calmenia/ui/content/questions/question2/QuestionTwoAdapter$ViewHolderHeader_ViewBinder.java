package ua.calmenia.ui.content.questions.question2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies the header holder's binding; the returned Unbinder is what later releases the title and
 * instruction views.
 */
public final class QuestionTwoAdapter$ViewHolderHeader_ViewBinder implements ViewBinder<QuestionTwoAdapter.ViewHolderHeader> {
  @Override
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolderHeader target, Object source) {
    return new QuestionTwoAdapter$ViewHolderHeader_ViewBinding<>(target, finder, source);
  }
}
