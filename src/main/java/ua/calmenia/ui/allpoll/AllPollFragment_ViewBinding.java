/*
 * Sets the fragment's polls RecyclerView from the source view when constructed and nulls it again
 * on unbind; target is cleared as well, so only the first unbind succeeds.
 */
package ua.calmenia.ui.allpoll;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class AllPollFragment_ViewBinding<T extends AllPollFragment> implements Unbinder {
  protected T target;

  public AllPollFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPollsRecyclerView = finder.findRequiredViewAsType(source, R.id.polls_rv, "field 'mPollsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPollsRecyclerView = null;

    this.target = null;
  }
}
