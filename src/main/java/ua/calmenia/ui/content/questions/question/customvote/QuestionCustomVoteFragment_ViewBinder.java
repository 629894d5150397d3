/*
 * Binds views for the fragment: bind returns a QuestionCustomVoteFragment_ViewBinding built from
 * the target, finder and source, returned as an Unbinder.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionCustomVoteFragment_ViewBinder implements ViewBinder<QuestionCustomVoteFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionCustomVoteFragment target, Object source) {
    return new QuestionCustomVoteFragment_ViewBinding<>(target, finder, source);
  }
}
