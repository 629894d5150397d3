/*
 * Connects the view-binding library to the activity: bind passes the target and view lookup to a
 * new ViewBinding, which fills the view fields and is returned as the Unbinder.
 */
package ua.calmenia.ui.content.participants.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailParticipantVideoViewPagerActivity_ViewBinder implements ViewBinder<DetailParticipantVideoViewPagerActivity> {
  @Override public Unbinder bind(final Finder finder, final DetailParticipantVideoViewPagerActivity target, Object source) {
    return new DetailParticipantVideoViewPagerActivity_ViewBinding<>(target, finder, source);
  }
}
