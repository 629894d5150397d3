/*
 * Assigns the custom_vote_rv RecyclerView from source to the target's mJudgesRecyclerView. unbind
 * clears that field and the stored target, after which any further unbind call throws
 * IllegalStateException.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionCustomVoteFragment_ViewBinding<T extends QuestionCustomVoteFragment> implements Unbinder {
  protected T target;

  public QuestionCustomVoteFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if source holds no custom_vote_rv RecyclerView.
    target.mJudgesRecyclerView = finder.findRequiredViewAsType(source, R.id.custom_vote_rv, "field 'mJudgesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJudgesRecyclerView = null;

    this.target = null;
  }
}
