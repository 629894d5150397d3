/*
 * Binds the activity by building a DetailInfoActivity_ViewBinding that looks up its views through
 * the finder and also serves as the Unbinder.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailInfoActivity_ViewBinder implements ViewBinder<DetailInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailInfoActivity target, Object source) {
    return new DetailInfoActivity_ViewBinding<>(target, finder, source);
  }
}
