/*
 * Butter Knife entry point for QuestionFourManyVotes2Fragment: bind creates a
 * Fragment_ViewBinding, which fills the fragment's view fields and click handlers and serves as
 * its Unbinder.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionFourManyVotes2Fragment_ViewBinder implements ViewBinder<QuestionFourManyVotes2Fragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionFourManyVotes2Fragment target, Object source) {
    return new QuestionFourManyVotes2Fragment_ViewBinding<>(target, finder, source);
  }
}
