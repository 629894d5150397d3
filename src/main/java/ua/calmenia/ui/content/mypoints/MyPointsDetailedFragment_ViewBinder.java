/*
 * Lets ButterKnife bind a MyPointsDetailedFragment by returning a new
 * MyPointsDetailedFragment_ViewBinding for the given finder and source, which also acts as the
 * Unbinder.
 */
package ua.calmenia.ui.content.mypoints;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPointsDetailedFragment_ViewBinder implements ViewBinder<MyPointsDetailedFragment> {
  @Override
  public Unbinder bind(Finder finder, MyPointsDetailedFragment target, Object source) {
    return new MyPointsDetailedFragment_ViewBinding<>(target, finder, source);
  }
}
