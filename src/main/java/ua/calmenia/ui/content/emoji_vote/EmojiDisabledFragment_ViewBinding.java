/*
 * Finds the image view and the text view by id in source and assigns them to the fragment,
 * throwing if either is missing or has the wrong class. unbind nulls both fields and the target,
 * and no listeners are attached, so there is nothing else to release.
 */
package ua.calmenia.ui.content.emoji_vote;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class EmojiDisabledFragment_ViewBinding<T extends EmojiDisabledFragment> implements Unbinder {
  protected T target;

  public EmojiDisabledFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDisabledImage = finder.findRequiredViewAsType(source, R.id.iv_emoji_disabled, "field 'mDisabledImage'", ImageView.class);
    target.mDisableText = finder.findRequiredViewAsType(source, R.id.tv_emoji_disabled, "field 'mDisableText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDisabledImage = null;
    target.mDisableText = null;

    this.target = null;
  }
}
