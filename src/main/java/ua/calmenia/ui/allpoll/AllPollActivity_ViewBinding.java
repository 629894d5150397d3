/*
 * Sets the activity's toolbar view when constructed and clears it on unbind; unbind also clears
 * target, so only the first call succeeds.
 */
package ua.calmenia.ui.allpoll;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class AllPollActivity_ViewBinding<T extends AllPollActivity> implements Unbinder {
  protected T target;

  public AllPollActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when toolbar_home is missing or is not a Toolbar.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
