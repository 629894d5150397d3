/*
 * Supplies the binding for the adapter's ViewHolder by creating a
 * QuestionFourAdapter$ViewHolder_ViewBinding for each bind call's target, finder and source.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionFourAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionFourAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionFourAdapter.ViewHolder target, Object source) {
    return new QuestionFourAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
