/*
 * Looks up the fragment's views in source by resource id and stores them in the target's fields.
 * It also wires the send button to showDialog and the consent text to showTerms. All binding
 * happens in the constructor. unbind then clears every field and both listeners, and a second call
 * throws because target is already null.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.RatingWrapper;

public class QuestionFour2Fragment_ViewBinding<T extends QuestionFour2Fragment> implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the consent text view.
   */
  private View view2131756158;

  /**
   * Kept so unbind can detach the listener set on the send button.
   */
  private View view2131755630;

  public QuestionFour2Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The required lookup throws if the view is absent. The same view is then cast to Button and
    // given a debounced listener that calls showDialog.
    view = finder.findRequiredView(source, R.id.send_rating_btn, "field 'mSendRating' and method 'showDialog'");
    target.mSendRating = finder.castView(view, R.id.send_rating_btn, "field 'mSendRating'", Button.class);
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.mTextInstruction = finder.findRequiredViewAsType(source, R.id.text_question_instruction, "field 'mTextInstruction'", TextView.class);
    target.mRatingWrapper = finder.findRequiredViewAsType(source, R.id.ratingWrapperView, "field 'mRatingWrapper'", RatingWrapper.class);
    target.mPointsLeft = finder.findRequiredViewAsType(source, R.id.ponts_left, "field 'mPointsLeft'", TextView.class);
    // Same pattern as the send button: one view fills the field and carries a debounced listener,
    // here calling showTerms.
    view = finder.findRequiredView(source, R.id.consent_with_votting_text_view, "field 'mConsentWithVottingTextview' and method 'showTerms'");
    target.mConsentWithVottingTextview = finder.castView(view, R.id.consent_with_votting_text_view, "field 'mConsentWithVottingTextview'", TextView.class);
    view2131756158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    target.mConsentWithVottingView = finder.findRequiredView(source, R.id.consent_with_votting_linear_layout, "field 'mConsentWithVottingView'");
    target.mConsentWithVottingCheckBox = finder.findRequiredViewAsType(source, R.id.consent_with_votting_checkbox, "field 'mConsentWithVottingCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mSendRating = null;
    target.mTextInstruction = null;
    target.mRatingWrapper = null;
    target.mPointsLeft = null;
    target.mConsentWithVottingTextview = null;
    target.mConsentWithVottingView = null;
    target.mConsentWithVottingCheckBox = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // fragment after unbind.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131756158.setOnClickListener(null);
    view2131756158 = null;

    this.target = null;
  }
}
