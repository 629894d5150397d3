/*
 * Binds the participants grid, the default text and the swipe layout of a ParticipantsFragment by
 * resource id, and clears them on unbind. Each lookup fails if the view is missing or of another
 * type. After unbind the target is dropped, and a second unbind throws IllegalStateException.
 */
package ua.calmenia.ui.content.participants;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

@SuppressWarnings("all")
public class ParticipantsFragment_ViewBinding<T extends ParticipantsFragment> implements Unbinder {
  protected T target;

  public ParticipantsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field names only label the error raised when a lookup fails.
    target.mParticipantsGridView = finder.findRequiredViewAsType(source, R.id.participants_gv, "field 'mParticipantsGridView'", RecyclerView.class);
    target.mDefPartText = finder.findRequiredViewAsType(source, R.id.def_participant_text, "field 'mDefPartText'", TextView.class);
    target.mSwipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParticipantsGridView = null;
    target.mDefPartText = null;
    target.mSwipeRefresh = null;

    this.target = null;
  }
}
