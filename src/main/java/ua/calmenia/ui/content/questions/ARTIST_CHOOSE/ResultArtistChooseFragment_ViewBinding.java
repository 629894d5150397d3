/*
 * Binds the fragment's views and click handlers to a source view, and undoes both in unbind. The
 * constructor looks up each required view, stores it on the target, and attaches debounced
 * listeners to the change-vote and discuss views. unbind nulls those target fields, detaches the
 * listeners, and marks the binding as cleared.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.LikeImageView;
import ua.calmenia.ui.views.PercentTextView;

public class ResultArtistChooseFragment_ViewBinding<T extends ResultArtistChooseFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the change-vote view so unbind can remove its click listener.
   */
  private View view2131296383;

  /**
   * Keeps the discuss view so unbind can remove its click listener.
   */
  private View view2131296470;

  /**
   * Every lookup is required, so the constructor fails if the source lacks any of these ids. This
   * layout rule holds for both the one-slot and two-slot layouts.
   */
  public ResultArtistChooseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImage = finder.findRequiredViewAsType(source, R.id.mobile1_iv_1, "field 'mImage'", ImageView.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.name_tv_1, "field 'mText'", TextView.class);
    target.mPercent = finder.findRequiredViewAsType(source, R.id.percent_tv_1, "field 'mPercent'", PercentTextView.class);
    view = finder.findRequiredView(source, R.id.change_votting_btn, "field 'mChangedVotingView' and method 'onChangedVotting'");
    target.mChangedVotingView = view;
    view2131296383 = view;
    // Debounced clicks are dropped when they follow another too quickly, so a double tap posts
    // only one ChangeMindEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangedVotting();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_button, "field 'mButtonDiscuss' and method 'goTabComments'");
    // The discuss view is cast to Button for the field, but the listener is attached to the same
    // uncast view.
    target.mButtonDiscuss = finder.castView(view, R.id.discuss_button, "field 'mButtonDiscuss'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTabComments();
      }
    });
    target.mLikeImageView = finder.findRequiredViewAsType(source, R.id.like_or_dislike, "field 'mLikeImageView'", LikeImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mText = null;
    target.mPercent = null;
    target.mChangedVotingView = null;
    target.mButtonDiscuss = null;
    target.mLikeImageView = null;

    // Listeners are removed as well as fields, so the detached views no longer point back to the
    // fragment.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    this.target = null;
  }
}
