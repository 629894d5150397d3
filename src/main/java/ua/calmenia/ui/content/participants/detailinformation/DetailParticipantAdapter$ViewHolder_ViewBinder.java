/*
 * Butter Knife ViewBinder for the adapter's list-row ViewHolder; bind returns a new
 * ViewHolder_ViewBinding that finds the row's layout, title, date and image views.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailParticipantAdapter$ViewHolder_ViewBinder
    implements ViewBinder<DetailParticipantAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DetailParticipantAdapter.ViewHolder target, Object source) {
    return new DetailParticipantAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
