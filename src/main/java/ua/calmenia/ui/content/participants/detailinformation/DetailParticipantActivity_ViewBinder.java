/*
 * Butter Knife ViewBinder for DetailParticipantActivity: bind builds a
 * DetailParticipantActivity_ViewBinding, which looks up the views, and returns it as the Unbinder.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailParticipantActivity_ViewBinder
    implements ViewBinder<DetailParticipantActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailParticipantActivity target, Object source) {
    return new DetailParticipantActivity_ViewBinding<>(target, finder, source);
  }
}
