/*
 * Builds the binding that fills the header-row holder of MyPointsDetailedAdapter with its views,
 * using the given finder and source. The holder's fields can later be cleared through the returned
 * Unbinder.
 */
package ua.calmenia.ui.content.mypoints;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPointsDetailedAdapter$ViewHolderHeader_ViewBinder implements ViewBinder<MyPointsDetailedAdapter.ViewHolderHeader> {
  @Override
  public Unbinder bind(Finder finder, MyPointsDetailedAdapter.ViewHolderHeader target, Object source) {
    return new MyPointsDetailedAdapter$ViewHolderHeader_ViewBinding<>(target, finder, source);
  }
}
