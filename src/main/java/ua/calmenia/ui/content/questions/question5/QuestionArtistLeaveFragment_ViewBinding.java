/*
 * Fills the target's mJudgesRecyclerView with the junges_rv RecyclerView found in source. unbind
 * nulls that field and the target, and throws if the binding was already cleared.
 */
package ua.calmenia.ui.content.questions.question5;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class QuestionArtistLeaveFragment_ViewBinding<T extends QuestionArtistLeaveFragment> implements Unbinder {
  protected T target;

  public QuestionArtistLeaveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at construction if junges_rv is absent or not a RecyclerView, so the layout must
    // contain it.
    target.mJudgesRecyclerView = finder.findRequiredViewAsType(source, R.id.junges_rv, "field 'mJudgesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJudgesRecyclerView = null;

    this.target = null;
  }
}
