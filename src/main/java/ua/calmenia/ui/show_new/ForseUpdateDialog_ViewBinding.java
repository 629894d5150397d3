/*
 * Sets ForseUpdateDialog's ok field from the source view hierarchy, and clears it again in unbind.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ForseUpdateDialog_ViewBinding<T extends ForseUpdateDialog> implements Unbinder {
  protected T target;

  public ForseUpdateDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at once if the layout has no R.id.ok view.
    target.ok = finder.findRequiredView(source, R.id.ok, "field 'ok'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ok = null;

    this.target = null;
  }
}
