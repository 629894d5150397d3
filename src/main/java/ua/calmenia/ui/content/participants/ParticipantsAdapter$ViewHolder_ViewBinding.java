/*
 * Fills a participant row holder's three view fields from its item view and clears them on unbind.
 * Lookups go by resource id through the Finder and fail on a missing or mistyped view. unbind
 * throws if called a second time, since the target is dropped after the first.
 */
package ua.calmenia.ui.content.participants;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

@SuppressWarnings("all")
public class ParticipantsAdapter$ViewHolder_ViewBinding<T extends ParticipantsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParticipantsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_participant = finder.findRequiredViewAsType(source, R.id.layout_participant_item, "field 'layout_participant'", LinearLayout.class);
    target.name = finder.findRequiredViewAsType(source, R.id.text_participant, "field 'name'", TextView.class);
    target.mobile1 = finder.findRequiredViewAsType(source, R.id.image_participant, "field 'mobile1'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_participant = null;
    target.name = null;
    target.mobile1 = null;

    this.target = null;
  }
}
