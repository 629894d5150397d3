/*
 * Butter Knife binder for TopicsSubscribeDialog: bind passes the target, finder and source to a
 * new TopicsSubscribeDialog_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicsSubscribeDialog_ViewBinder implements ViewBinder<TopicsSubscribeDialog> {
  @Override
  public Unbinder bind(Finder finder, TopicsSubscribeDialog target, Object source) {
    return new TopicsSubscribeDialog_ViewBinding<>(target, finder, source);
  }
}
