/*
 * Connects the views of a ResultQuestionThreeFragment's layout to its fields, wires two click
 * handlers, and later undoes both. The constructor looks up each view under source by id, checks
 * its class and stores it on the target. The share and change-mind buttons also get listeners that
 * call shareImage and onChangedVotting, and are kept here so unbind can detach them. unbind nulls
 * every bound field, clears those two listeners and drops the target, so it can run only once.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.AspectRatioSmallImageView;
import ua.calmenia.ui.views.GradientCircleImageView;

public class ResultQuestionThreeFragment_ViewBinding<T extends ResultQuestionThreeFragment> implements Unbinder {
  protected T target;

  private View shareButtonView;

  private View changeMindButtonView;

  public ResultQuestionThreeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mCard = finder.findRequiredViewAsType(source, R.id.card, "field 'mCard'", RelativeLayout.class);
    target.mTextAgreeWithYou = finder.findRequiredViewAsType(source, R.id.text_agree_with_you, "field 'mTextAgreeWithYou'", TextView.class);
    target.mNameParticipant = finder.findRequiredViewAsType(source, R.id.name_participant, "field 'mNameParticipant'", TextView.class);
    target.mTitleChartLeft = finder.findRequiredViewAsType(source, R.id.title_chart_left, "field 'mTitleChartLeft'", TextView.class);
    target.mTitleChartRight = finder.findRequiredViewAsType(source, R.id.title_chart_right, "field 'mTitleChartRight'", TextView.class);
    target.mImageVotingRound = finder.findRequiredViewAsType(source, R.id.image, "field 'mImageVotingRound'", GradientCircleImageView.class);
    target.mImageVotingRectangle = finder.findRequiredViewAsType(source, R.id.image_rectangle, "field 'mImageVotingRectangle'", AspectRatioSmallImageView.class);
    target.imageBorder = finder.findRequiredViewAsType(source, R.id.layout_image, "field 'imageBorder'", RelativeLayout.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the listener. The message names both the field and the method for the error raised
    // when the id is missing.
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'shareImage'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'", Button.class);
    shareButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // moved past the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.change_mind_button, "field 'mChangeMindButton' and method 'onChangedVotting'");
    target.mChangeMindButton = finder.castView(view, R.id.change_mind_button, "field 'mChangeMindButton'", Button.class);
    changeMindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangedVotting();
      }
    });
    // The discuss button gets no listener here; the fragment sets its own in initViews.
    target.mDiscussButton = finder.findRequiredViewAsType(source, R.id.discuss_button, "field 'mDiscussButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCard = null;
    target.mTextAgreeWithYou = null;
    target.mNameParticipant = null;
    target.mTitleChartLeft = null;
    target.mTitleChartRight = null;
    target.mImageVotingRound = null;
    target.mImageVotingRectangle = null;
    target.imageBorder = null;
    target.mShareButton = null;
    target.mChangeMindButton = null;
    target.mDiscussButton = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released fragment.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    changeMindButtonView.setOnClickListener(null);
    changeMindButtonView = null;

    this.target = null;
  }
}
