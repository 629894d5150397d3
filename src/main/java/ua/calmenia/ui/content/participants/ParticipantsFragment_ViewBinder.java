/*
 * Creates the view binding for a ParticipantsFragment when ButterKnife binds it. Unbinding the
 * returned object clears the three view fields.
 */
package ua.calmenia.ui.content.participants;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipantsFragment_ViewBinder implements ViewBinder<ParticipantsFragment> {
  @Override
  public Unbinder bind(Finder finder, final ParticipantsFragment target, Object source) {
    return new ParticipantsFragment_ViewBinding<>(target, finder, source);
  }
}
