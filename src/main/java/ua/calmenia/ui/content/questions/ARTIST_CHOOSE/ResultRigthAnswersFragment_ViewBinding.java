/*
 * Finds each required view in the source by resource id, casts it to the type of the matching
 * fragment field and stores it there. The change-vote and discuss views are wired to the
 * fragment's click methods through debounced listeners. unbind reverses all of this: it clears the
 * fields and listeners, and it can run only once.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.LikeImageView;
import ua.calmenia.ui.views.PercentTextView;

public class ResultRigthAnswersFragment_ViewBinding<T extends ResultRigthAnswersFragment> implements Unbinder {
  protected T target;

  private View changeVottingView;

  private View discussButtonView;

  public ResultRigthAnswersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImage = finder.findRequiredViewAsType(source, R.id.mobile1_iv_1, "field 'mImage'", GradientCircleImageView.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.name_tv_1, "field 'mText'", TextView.class);
    target.mPercent = finder.findRequiredViewAsType(source, R.id.percent_tv_1, "field 'mPercent'", PercentTextView.class);
    // The change-vote field is a plain View, so no cast is needed; the view is also kept here so
    // unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.change_votting_btn, "field 'mChangedVotingView' and method 'onChangedVotting'");
    target.mChangedVotingView = view;
    changeVottingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedVotting();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_button, "field 'mButtonDiscuss' and method 'goTabComments'");
    // The field gets the view cast to Button, while the uncast view is kept for unbind.
    target.mButtonDiscuss = finder.castView(view, R.id.discuss_button, "field 'mButtonDiscuss'", Button.class);
    discussButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTabComments();
      }
    });
    target.mLikeImageView = finder.findRequiredViewAsType(source, R.id.like_or_dislike, "field 'mLikeImageView'", LikeImageView.class);
    target.mTitleFailorSuccess = finder.findRequiredViewAsType(source, R.id.title_fail_or_success, "field 'mTitleFailorSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mText = null;
    target.mPercent = null;
    target.mChangedVotingView = null;
    target.mButtonDiscuss = null;
    target.mLikeImageView = null;
    target.mTitleFailorSuccess = null;

    // Removing the listeners stops the views from holding references to the fragment.
    changeVottingView.setOnClickListener(null);
    changeVottingView = null;
    discussButtonView.setOnClickListener(null);
    discussButtonView = null;

    this.target = null;
  }
}
