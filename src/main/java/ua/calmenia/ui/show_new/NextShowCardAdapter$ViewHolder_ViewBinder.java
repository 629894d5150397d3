/*
 * ButterKnife view binder that creates the binding for NextShowCardAdapter's ViewHolder.
 */
package ua.calmenia.ui.show_new;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NextShowCardAdapter$ViewHolder_ViewBinder implements ViewBinder<NextShowCardAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NextShowCardAdapter.ViewHolder target, Object source) {
    return new NextShowCardAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
