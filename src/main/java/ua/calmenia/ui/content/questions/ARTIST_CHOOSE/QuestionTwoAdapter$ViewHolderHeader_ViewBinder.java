/*
 * Gives ButterKnife the binder for the header row holder. Each bind call creates a new binding
 * that fills the holder's title fields and returns it for later unbinding.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionTwoAdapter$ViewHolderHeader_ViewBinder
  implements ViewBinder<QuestionTwoAdapter.ViewHolderHeader>
{
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolderHeader target, Object source)
  {
    return new QuestionTwoAdapter$ViewHolderHeader_ViewBinding<>(target, finder, source);
  }
}
