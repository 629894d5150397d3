/*
 * Supplies the binding for QuestionFour2Fragment by handing each bind call's finder, target and
 * source to a new QuestionFour2Fragment_ViewBinding.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionFour2Fragment_ViewBinder implements ViewBinder<QuestionFour2Fragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionFour2Fragment target, Object source) {
    return new QuestionFour2Fragment_ViewBinding<>(target, finder, source);
  }
}
