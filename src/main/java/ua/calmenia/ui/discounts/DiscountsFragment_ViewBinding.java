/*
 * Looks up the fragment's three bound views in the constructor and clears them in unbind. unbind
 * works only once: the target is dropped afterwards, so a second call throws.
 */
package ua.calmenia.ui.discounts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DiscountsFragment_ViewBinding<T extends DiscountsFragment> implements Unbinder {
  protected T target;

  public DiscountsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another type fails
    // with a message naming the field.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.placeholderText = finder.findRequiredViewAsType(source, R.id.placeholderText, "field 'placeholderText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.placeholderText = null;

    // Dropping the target is what makes a second unbind throw.
    this.target = null;
  }
}
