/*
 * Holds the activity's three bound view fields: the constructor finds each view by id and writes
 * it into the activity, and unbind clears them.
 */
package ua.calmenia.ui.settings_notification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class SettingNotificationActivity_ViewBinding<T extends SettingNotificationActivity> implements Unbinder {
  protected T target;

  public SettingNotificationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails at
    // bind time, with the field name in the message.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
    target.mNotificationSettingRecyclerView = finder.findRequiredViewAsType(source, R.id.notification_setting_rv, "field 'mNotificationSettingRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBackdrop = null;
    target.mNotificationSettingRecyclerView = null;

    this.target = null;
  }
}
