/*
 * Hooks QuestionArtistChooseFragment into ButterKnife: bind passes the target, finder and source
 * to its ViewBinding, which is returned as the Unbinder.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionArtistChooseFragment_ViewBinder implements ViewBinder<QuestionArtistChooseFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionArtistChooseFragment target, Object source) {
    return new QuestionArtistChooseFragment_ViewBinding<>(target, finder, source);
  }
}
