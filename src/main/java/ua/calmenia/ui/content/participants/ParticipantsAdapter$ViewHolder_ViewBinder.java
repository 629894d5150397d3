/*
 * Creates the view binding for a participant row when ButterKnife binds a
 * ParticipantsAdapter.ViewHolder. The returned Unbinder clears those fields.
 */
package ua.calmenia.ui.content.participants;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipantsAdapter$ViewHolder_ViewBinder implements ViewBinder<ParticipantsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ParticipantsAdapter.ViewHolder target, Object source) {
    return new ParticipantsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
