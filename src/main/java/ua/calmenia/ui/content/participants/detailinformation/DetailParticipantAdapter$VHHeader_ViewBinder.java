/*
 * Butter Knife ViewBinder for the adapter's header holder VHHeader; bind returns a new
 * VHHeader_ViewBinding that has already looked up the header's seven views.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailParticipantAdapter$VHHeader_ViewBinder
    implements ViewBinder<DetailParticipantAdapter.VHHeader> {
  @Override
  public Unbinder bind(Finder finder, DetailParticipantAdapter.VHHeader target, Object source) {
    return new DetailParticipantAdapter$VHHeader_ViewBinding<>(target, finder, source);
  }
}
