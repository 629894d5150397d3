package ua.calmenia.ui.content.participants.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.ObservableWebView;
import ua.calmenia.ui.views.adplayer.ImaPlayerWrapper;

/**
 * Binds the fragment's player container and WebView from the source by id. Both views are
 * required, so a missing or wrongly typed view fails during the lookup.
 */
public class VideoDescriptionFragment_ViewBinding<T extends VideoDescriptionFragment> implements Unbinder {
  protected T target;

  public VideoDescriptionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.videoPlayerContainer = finder.findRequiredViewAsType(source, R.id.content, "field 'videoPlayerContainer'", ImaPlayerWrapper.class);
    target.mParticipantVideo = finder.findRequiredViewAsType(source, R.id.participant_video_webview, "field 'mParticipantVideo'", ObservableWebView.class);
  }

  /**
   * Clears both view fields and the target reference; a second call throws IllegalStateException
   * because the target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayerContainer = null;
    target.mParticipantVideo = null;

    this.target = null;
  }
}
