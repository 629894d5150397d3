/*
 * Looks up the points text, the details text and the get-promo-code button of the header row by id
 * and assigns them to the holder. unbind sets all three back to null.
 */
package ua.calmenia.ui.content.mypoints;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class MyPointsDetailedAdapter$ViewHolderHeader_ViewBinding<T extends MyPointsDetailedAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  public MyPointsDetailedAdapter$ViewHolderHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong view type. Because the holder binds before
    // attaching its click listeners, a broken layout fails before any listener is set.
    target.userPoints = finder.findRequiredViewAsType(source, R.id.user_points, "field 'userPoints'", TextView.class);
    target.mTextDetailed = finder.findRequiredViewAsType(source, R.id.details, "field 'mTextDetailed'", TextView.class);
    target.getPromoCode = finder.findRequiredViewAsType(source, R.id.button_get_promo_code, "field 'getPromoCode'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; after that the target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPoints = null;
    target.mTextDetailed = null;
    target.getPromoCode = null;

    this.target = null;
  }
}
