/*
 * Looks up the clip views and the three emoji buttons in source, assigns them to the fragment and
 * routes each button's click to the matching vote method. The button views are also kept in this
 * object, so unbind can detach their listeners after clearing the fragment's fields.
 */
package ua.calmenia.ui.content.emoji_vote;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class EmojiEnabledFragment_ViewBinding<T extends EmojiEnabledFragment> implements Unbinder {
  protected T target;

  private View happySmileView;

  private View heartSmileView;

  private View sadSmileView;

  public EmojiEnabledFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mClipImg = finder.findRequiredViewAsType(source, R.id.iv_clip_img, "field 'mClipImg'", ImageView.class);
    target.mClipName = finder.findRequiredViewAsType(source, R.id.tv_clip_name, "field 'mClipName'", TextView.class);
    target.mClipArtist = finder.findRequiredViewAsType(source, R.id.tv_clip_artist, "field 'mClipArtist'", TextView.class);
    // The button is found once as a plain View for the listener. castView then checks that it is
    // an ImageButton before storing it on the fragment, and throws if it is not.
    view = finder.findRequiredView(source, R.id.ib_happy_smile, "field 'mHappySmile' and method 'happySmileClick'");
    target.mHappySmile = finder.castView(view, R.id.ib_happy_smile, "field 'mHappySmile'", ImageButton.class);
    happySmileView = view;
    // The debouncing listener drops taps that arrive in rapid succession, so a quick double tap
    // does not send two votes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.happySmileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_heart_smile, "field 'mHeartSmile' and method 'heartSmileClick'");
    target.mHeartSmile = finder.castView(view, R.id.ib_heart_smile, "field 'mHeartSmile'", ImageButton.class);
    heartSmileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heartSmileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_sad_smile, "field 'mSadSmile' and method 'sadSmileClick'");
    target.mSadSmile = finder.castView(view, R.id.ib_sad_smile, "field 'mSadSmile'", ImageButton.class);
    sadSmileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sadSmileClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClipImg = null;
    target.mClipName = null;
    target.mClipArtist = null;
    target.mHappySmile = null;
    target.mHeartSmile = null;
    target.mSadSmile = null;

    // The listeners are removed so the buttons no longer call back into the fragment once the
    // bindings are cleared.
    happySmileView.setOnClickListener(null);
    happySmileView = null;
    heartSmileView.setOnClickListener(null);
    heartSmileView = null;
    sadSmileView.setOnClickListener(null);
    sadSmileView = null;

    this.target = null;
  }
}
