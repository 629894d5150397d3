/*
 * Butter Knife binder for DetailNewsActivity: bind creates a DetailNewsActivity_ViewBinding, which
 * fills the view fields at once and serves as the returned Unbinder.
 */
package ua.calmenia.ui.detailnews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailNewsActivity_ViewBinder implements ViewBinder<DetailNewsActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailNewsActivity target, Object source) {
    return new DetailNewsActivity_ViewBinding<>(target, finder, source);
  }
}
