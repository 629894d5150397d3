/*
 * Creates the view binding for the fragment; the Unbinder it returns undoes that binding.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultRigthAnswersFragment_ViewBinder implements ViewBinder<ResultRigthAnswersFragment> {
  @Override
  public Unbinder bind(Finder finder, ResultRigthAnswersFragment target, Object source) {
    return new ResultRigthAnswersFragment_ViewBinding<>(target, finder, source);
  }
}
