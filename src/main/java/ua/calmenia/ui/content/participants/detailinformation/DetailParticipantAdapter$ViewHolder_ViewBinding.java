/*
 * Finds the four views of one list row (its clickable layout, title text, date text and image) by
 * resource id, writes them into ViewHolder, and sets them to null on unbind.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailParticipantAdapter$ViewHolder_ViewBinding<T extends DetailParticipantAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DetailParticipantAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutParticipant = finder.findRequiredViewAsType(source, R.id.layout_participant_item, "field 'layoutParticipant'", LinearLayout.class);
    target.newParticipant = finder.findRequiredViewAsType(source, R.id.text_participant_detail_new_item, "field 'newParticipant'", TextView.class);
    target.dateParticipant = finder.findRequiredViewAsType(source, R.id.text_participant_detail_date_item, "field 'dateParticipant'", TextView.class);
    // The field named mobile1 holds the row's image view; the adapter loads either the mobile1 or
    // the mobile2 URL into it.
    target.mobile1 = finder.findRequiredViewAsType(source, R.id.image_participant_detail_item, "field 'mobile1'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws if already unbound, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutParticipant = null;
    target.newParticipant = null;
    target.dateParticipant = null;
    target.mobile1 = null;

    this.target = null;
  }
}
