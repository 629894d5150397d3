/*
 * Assigns the promo-code text and the copy icon of one list row by id and clears both on unbind.
 */
package ua.calmenia.ui.content.mypoints;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class MyPointsDetailedAdapter$ViewHolder_ViewBinding<T extends MyPointsDetailedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyPointsDetailedAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw on a missing id or a wrong type, so onBindViewHolder can rely on these
    // fields being set.
    target.promoCode = finder.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCode'", TextView.class);
    target.copyPromoCode = finder.findRequiredViewAsType(source, R.id.copy_promo, "field 'copyPromoCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promoCode = null;
    target.copyPromoCode = null;

    this.target = null;
  }
}
