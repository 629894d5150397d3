/*
 * Butter Knife entry point for a QuestionFourAdapter.ViewHolder: bind creates a
 * ViewHolder_ViewBinding, which fills the holder's view fields and serves as the Unbinder.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionFourAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionFourAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionFourAdapter.ViewHolder target, Object source) {
    return new QuestionFourAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
