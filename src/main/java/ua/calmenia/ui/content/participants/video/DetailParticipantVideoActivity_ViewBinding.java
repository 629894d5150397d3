/*
 * Looks up the toolbar and app bar of DetailParticipantVideoActivity by id and assigns them to its
 * fields, failing if either view is missing. unbind sets both fields and the target to null, and
 * throws if called a second time.
 */
package ua.calmenia.ui.content.participants.video;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class DetailParticipantVideoActivity_ViewBinding<T extends DetailParticipantVideoActivity> implements Unbinder {
  protected T target;

  public DetailParticipantVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.appbarlayout = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.appbarlayout = null;

    this.target = null;
  }
}
