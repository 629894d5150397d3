/*
 * Looks up the default_fragm_voting_text TextView in source and stores it in the target's
 * mDefText. unbind later nulls that field and the target reference, so it can run only once.
 */
package ua.calmenia.ui.content.questions;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DefaultFragment_ViewBinding<T extends DefaultFragment> implements Unbinder {
  protected T target;

  public DefaultFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDefText = finder.findRequiredViewAsType(source, R.id.default_fragm_voting_text, "field 'mDefText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDefText = null;

    this.target = null;
  }
}
