package ua.calmenia.ui.content.participants.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Turns a Finder and source into a VideoDescriptionFragment_ViewBinding, which performs the view
 * lookups for the fragment.
 */
public final class VideoDescriptionFragment_ViewBinder implements ViewBinder<VideoDescriptionFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoDescriptionFragment target, Object source) {
    return new VideoDescriptionFragment_ViewBinding<>(target, finder, source);
  }
}
