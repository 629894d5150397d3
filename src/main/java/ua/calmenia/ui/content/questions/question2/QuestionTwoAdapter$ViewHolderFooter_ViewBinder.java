package ua.calmenia.ui.content.questions.question2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Supplies the footer holder's binding; the returned Unbinder is what later releases the footer's
 * two views.
 */
public final class QuestionTwoAdapter$ViewHolderFooter_ViewBinder implements ViewBinder<QuestionTwoAdapter.ViewHolderFooter> {
  @Override
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolderFooter target, Object source) {
    return new QuestionTwoAdapter$ViewHolderFooter_ViewBinding<>(target, finder, source);
  }
}
