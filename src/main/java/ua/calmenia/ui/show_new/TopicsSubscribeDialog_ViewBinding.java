/*
 * Looks up the dialog's six views in source by id through the Finder and stores them in the
 * target's fields. unbind clears those fields again, so the dialog holds no view references after
 * the binding is released.
 */
package ua.calmenia.ui.show_new;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class TopicsSubscribeDialog_ViewBinding<T extends TopicsSubscribeDialog> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing id or a view of another class makes the Finder
   * fail, with a message naming the field.
   */
  public TopicsSubscribeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.yes = finder.findRequiredViewAsType(source, R.id.yes, "field 'yes'", Button.class);
    target.no = finder.findRequiredViewAsType(source, R.id.no, "field 'no'", Button.class);
    target.mAskingTV = finder.findRequiredViewAsType(source, R.id.tv_asking, "field 'mAskingTV'", TextView.class);
    target.mAskingMore = finder.findRequiredViewAsType(source, R.id.tv_sorry_more, "field 'mAskingMore'", TextView.class);
    target.mClose = finder.findRequiredViewAsType(source, R.id.close, "field 'mClose'", Button.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding: target is nulled at the end, so a second call throws
    // here instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yes = null;
    target.no = null;
    target.mAskingTV = null;
    target.mAskingMore = null;
    target.mClose = null;
    target.linearLayout = null;

    this.target = null;
  }
}
