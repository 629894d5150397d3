/*
 * Bridges view binding to RatingAdapter.ViewHolder. bind passes the holder, finder and source to a
 * new binding object, and the caller later uses that object to unbind.
 */
package ua.calmenia.ui.content.rating_table;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RatingAdapter$ViewHolder_ViewBinder implements ViewBinder<RatingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RatingAdapter.ViewHolder target, Object source) {
    return new RatingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
