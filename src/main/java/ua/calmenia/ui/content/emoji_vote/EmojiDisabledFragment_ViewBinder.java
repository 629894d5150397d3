/*
 * Links the view-binding lookup to EmojiDisabledFragment: bind returns an
 * EmojiDisabledFragment_ViewBinding, which acts as the Unbinder for the two bound views.
 */
package ua.calmenia.ui.content.emoji_vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmojiDisabledFragment_ViewBinder implements ViewBinder<EmojiDisabledFragment> {
  @Override
  public Unbinder bind(final Finder finder, final EmojiDisabledFragment target, Object source) {
    return new EmojiDisabledFragment_ViewBinding<>(target, finder, source);
  }
}
