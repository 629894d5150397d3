/*
 * Lets ButterKnife bind a NewsAdapter.ViewHolder: each bind call returns a new binding that fills
 * the holder's view fields and can later clear them.
 */
package ua.calmenia.ui.content.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdapter$ViewHolder_ViewBinder implements ViewBinder<NewsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsAdapter.ViewHolder target, Object source) {
    return new NewsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
