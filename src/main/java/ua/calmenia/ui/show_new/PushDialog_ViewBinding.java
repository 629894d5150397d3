/*
 * Sets PushDialog's ok and cancel fields from the inflated layout, and sets both back to null once
 * in unbind.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class PushDialog_ViewBinding<T extends PushDialog> implements Unbinder {
  protected T target;

  public PushDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so the dialog layout must contain R.id.ok and R.id.cancel.
    target.ok = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.cancel = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ok = null;
    target.cancel = null;

    this.target = null;
  }
}
