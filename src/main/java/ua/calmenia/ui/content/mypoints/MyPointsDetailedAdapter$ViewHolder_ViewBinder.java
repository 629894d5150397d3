/*
 * Builds the binding that fills a promo-code row holder of MyPointsDetailedAdapter with its code
 * text and copy icon, using the given finder and source.
 */
package ua.calmenia.ui.content.mypoints;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPointsDetailedAdapter$ViewHolder_ViewBinder implements ViewBinder<MyPointsDetailedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPointsDetailedAdapter.ViewHolder target, Object source) {
    return new MyPointsDetailedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
