/*
 * Gives ButterKnife the binder for the footer row holder. Each bind call creates a new binding
 * that fills the holder's fields and returns it for later unbinding.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionTwoAdapter$ViewHolderFooter_ViewBinder
  implements ViewBinder<QuestionTwoAdapter.ViewHolderFooter>
{
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolderFooter target, Object source)
  {
    return new QuestionTwoAdapter$ViewHolderFooter_ViewBinding<>(target, finder, source);
  }
}
