/*
 * Gives ButterKnife the binder for option rows. bind creates a binding that fills all six of the
 * row holder's view fields and returns it as the Unbinder.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionTwoAdapter$ViewHolder_ViewBinder
  implements ViewBinder<QuestionTwoAdapter.ViewHolder>
{
  public Unbinder bind(Finder finder, QuestionTwoAdapter.ViewHolder target, Object source)
  {
    return new QuestionTwoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
