/*
 * Binds the activity's annotated views by creating a binding for the target; the returned Unbinder
 * releases them.
 */
package ua.calmenia.ui.content.participants.moreinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreInformationParticipantActivity_ViewBinder implements ViewBinder<MoreInformationParticipantActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreInformationParticipantActivity target, Object source) {
    return new MoreInformationParticipantActivity_ViewBinding<>(target, finder, source);
  }
}
