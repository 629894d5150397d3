/*
 * Binds the target's mWebContainer to the FrameLayout web_container in source. In unbind it nulls
 * that field and the target, and unbinding twice throws IllegalStateException.
 */
package ua.calmenia.ui.detailnews;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailNewsFragment_ViewBinding<T extends DetailNewsFragment> implements Unbinder {
  protected T target;

  public DetailNewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebContainer = finder.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Afterwards the fragment holds no reference to the container.
    target.mWebContainer = null;

    this.target = null;
  }
}
