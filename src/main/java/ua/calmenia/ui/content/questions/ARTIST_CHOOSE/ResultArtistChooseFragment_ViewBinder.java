/*
 * Connects ButterKnife's binding lookup to this fragment by creating its view binding for a given
 * target and view source.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultArtistChooseFragment_ViewBinder implements ViewBinder<ResultArtistChooseFragment> {
  @Override public Unbinder bind(final Finder finder, final ResultArtistChooseFragment target,
      Object source) {
    return new ResultArtistChooseFragment_ViewBinding<>(target, finder, source);
  }
}
