/*
 * Lets ButterKnife bind NewsFragment by returning a NewsFragment_ViewBinding built from the
 * target, finder and source.
 */
package ua.calmenia.ui.content.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder implements ViewBinder<NewsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source) {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
