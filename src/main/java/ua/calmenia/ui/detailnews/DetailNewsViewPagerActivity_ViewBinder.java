/*
 * Gives ButterKnife the binding for DetailNewsViewPagerActivity: bind creates a
 * DetailNewsViewPagerActivity_ViewBinding that finds the views in source through finder.
 */
package ua.calmenia.ui.detailnews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailNewsViewPagerActivity_ViewBinder implements ViewBinder<DetailNewsViewPagerActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailNewsViewPagerActivity target, Object source) {
    return new DetailNewsViewPagerActivity_ViewBinding<>(target, finder, source);
  }
}
