/*
 * Links the view-binding lookup to EmojiEnabledFragment: bind returns the
 * EmojiEnabledFragment_ViewBinding that later unbinds its views and click handlers.
 */
package ua.calmenia.ui.content.emoji_vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmojiEnabledFragment_ViewBinder implements ViewBinder<EmojiEnabledFragment> {
  @Override
  public Unbinder bind(final Finder finder, final EmojiEnabledFragment target, Object source) {
    return new EmojiEnabledFragment_ViewBinding<>(target, finder, source);
  }
}
