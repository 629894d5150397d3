/*
 * Binds a DetailParticipantVideoActivity by creating its view binding. The returned Unbinder
 * clears those fields later.
 */
package ua.calmenia.ui.content.participants.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailParticipantVideoActivity_ViewBinder implements ViewBinder<DetailParticipantVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailParticipantVideoActivity target, Object source) {
    return new DetailParticipantVideoActivity_ViewBinding<>(target, finder, source);
  }
}
