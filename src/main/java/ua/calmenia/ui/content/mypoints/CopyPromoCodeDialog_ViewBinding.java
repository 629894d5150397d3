/*
 * Finds the three views of a CopyPromoCodeDialog by id when it is constructed and assigns them to
 * the dialog's fields. unbind sets those fields back to null.
 */
package ua.calmenia.ui.content.mypoints;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class CopyPromoCodeDialog_ViewBinding<T extends CopyPromoCodeDialog> implements Unbinder {
  protected T target;

  public CopyPromoCodeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type,
    // and the message names the field. A layout that drops one of these ids therefore fails at
    // bind time.
    target.sentEmailBtn = finder.findRequiredViewAsType(source, R.id.btn_sent, "field 'sentEmailBtn'", Button.class);
    target.closeBtn = finder.findRequiredViewAsType(source, R.id.close, "field 'closeBtn'", Button.class);
    target.promoCodeTv = finder.findRequiredViewAsType(source, R.id.tv_promocode, "field 'promoCodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; it nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sentEmailBtn = null;
    target.closeBtn = null;
    target.promoCodeTv = null;

    this.target = null;
  }
}
