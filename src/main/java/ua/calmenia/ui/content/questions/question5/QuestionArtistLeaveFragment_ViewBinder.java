/*
 * Lets ButterKnife bind QuestionArtistLeaveFragment by handing target, finder and source to its
 * ViewBinding, whose Unbinder is returned.
 */
package ua.calmenia.ui.content.questions.question5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionArtistLeaveFragment_ViewBinder implements ViewBinder<QuestionArtistLeaveFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionArtistLeaveFragment target, Object source) {
    return new QuestionArtistLeaveFragment_ViewBinding<>(target, finder, source);
  }
}
