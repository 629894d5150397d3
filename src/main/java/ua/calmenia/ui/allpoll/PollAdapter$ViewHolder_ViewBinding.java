/*
 * Looks up the five views of a poll row by id in the given source and stores them in the holder's
 * fields, then clears them again on unbind. Each lookup is required, so a missing view or one of
 * the wrong type fails during construction, and the quoted field name identifies it. unbind nulls
 * both the fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package ua.calmenia.ui.allpoll;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class PollAdapter$ViewHolder_ViewBinding<T extends PollAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PollAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.item_poll_name_tv, "field 'name'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'date'", TextView.class);
    target.mobile2 = finder.findRequiredViewAsType(source, R.id.mobile2_iv, "field 'mobile2'", ImageView.class);
    target.mobile1 = finder.findRequiredViewAsType(source, R.id.mobile1_iv, "field 'mobile1'", ImageView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.item_poll_layout, "field 'root'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.date = null;
    target.mobile2 = null;
    target.mobile1 = null;
    target.root = null;

    this.target = null;
  }
}
