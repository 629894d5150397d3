/*
 * Fills NextShowCardAdapter.ViewHolder's five view fields from an inflated show card, and sets
 * them back to null in unbind.
 */
package ua.calmenia.ui.show_new;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.settings_notification.BellImageView;

public class NextShowCardAdapter$ViewHolder_ViewBinding<T extends NextShowCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NextShowCardAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails at
    // bind time instead of later during binding.
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.dateView = finder.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    // The bell is looked up under R.id.remind_tv, the same id that the adapter's click listener
    // checks to choose the notification setting callback.
    target.bellImageView = finder.findRequiredViewAsType(source, R.id.remind_tv, "field 'bellImageView'", BellImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.imageView = null;
    target.titleView = null;
    target.dateView = null;
    target.bellImageView = null;

    // Dropping target marks the binding as used and lets the holder be collected.
    this.target = null;
  }
}
