/*
 * Looks up the result screen's image, name, percent and change-vote views in the source and stores
 * them on the fragment, wiring the change-vote button to onChangedVotting through a debouncing
 * listener. unbind reverses this: it nulls each bound field, detaches the click listener and drops
 * the target, so a second unbind throws.
 */
package ua.calmenia.ui.content.questions.question2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.PercentTextView;

public class ResultQuestionTwoFragment_ViewBinding<T extends ResultQuestionTwoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mChangedVotingView so unbind can still detach the listener after that
   * field has been nulled.
   */
  private View changeVottingBtnView;

  public ResultQuestionTwoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImage = finder.findRequiredViewAsType(source, R.id.mobile1_iv_1, "field 'mImage'", ImageView.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.name_tv_1, "field 'mText'", TextView.class);
    target.mPercent = finder.findRequiredViewAsType(source, R.id.percent_tv_1, "field 'mPercent'", PercentTextView.class);
    view = finder.findRequiredView(source, R.id.change_votting_btn, "field 'mChangedVotingView' and method 'onChangedVotting'");
    target.mChangedVotingView = view;
    changeVottingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedVotting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mText = null;
    target.mPercent = null;
    target.mChangedVotingView = null;

    changeVottingBtnView.setOnClickListener(null);
    changeVottingBtnView = null;

    this.target = null;
  }
}
