/*
 * A ButterKnife view binder for the notification settings activity: bind creates the binding,
 * which looks up the views at once, and returns it as the Unbinder.
 */
package ua.calmenia.ui.settings_notification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNotificationActivity_ViewBinder implements ViewBinder<SettingNotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNotificationActivity target, Object source) {
    return new SettingNotificationActivity_ViewBinding<>(target, finder, source);
  }
}
