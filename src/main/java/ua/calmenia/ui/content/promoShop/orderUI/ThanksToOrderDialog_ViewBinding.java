/*
 * The constructor looks up the dialog's two views and stores them in the target's fields. unbind
 * nulls those fields and clears the stored target, so only the first unbind succeeds.
 */
package ua.calmenia.ui.content.promoShop.orderUI;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ThanksToOrderDialog_ViewBinding<T extends ThanksToOrderDialog> implements Unbinder {
  protected T target;

  public ThanksToOrderDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name goes into that error.
    target.returnToListProduktButton = finder.findRequiredViewAsType(source, R.id.return_to_list_produkt, "field 'returnToListProduktButton'", TextView.class);
    target.closeBtn = finder.findRequiredViewAsType(source, R.id.close, "field 'closeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target that is already null means unbind ran before, so the call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnToListProduktButton = null;
    target.closeBtn = null;

    this.target = null;
  }
}
