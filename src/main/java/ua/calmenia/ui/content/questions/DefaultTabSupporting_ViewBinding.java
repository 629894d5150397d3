/*
 * Looks up the default_tab_supporting_text TextView in source and stores it in the target's mText.
 * unbind nulls the field and drops the target, so calling it twice throws.
 */
package ua.calmenia.ui.content.questions;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DefaultTabSupporting_ViewBinding<T extends DefaultTabSupporting> implements Unbinder {
  protected T target;

  public DefaultTabSupporting_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.mText = finder.findRequiredViewAsType(source, R.id.default_tab_supporting_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
