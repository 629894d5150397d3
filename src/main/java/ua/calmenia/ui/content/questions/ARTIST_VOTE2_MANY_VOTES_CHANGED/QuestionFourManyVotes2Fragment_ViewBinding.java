/*
 * Binds QuestionFourManyVotes2Fragment's views and two click handlers from a root view, and undoes
 * both on unbind. The constructor looks up each view by id, and a missing required view fails at
 * lookup with the field named in the error. The send rating button calls showDialog and the
 * consent text calls showTerms, both through DebouncingOnClickListener, which drops repeated
 * clicks arriving in quick succession. unbind clears the fragment's fields, detaches both
 * listeners and drops the target, so calling it twice throws IllegalStateException.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.CointerVotingView;
import ua.calmenia.ui.views.RatingWrapper;

public class QuestionFourManyVotes2Fragment_ViewBinding<T extends QuestionFourManyVotes2Fragment> implements Unbinder {

  protected T target;

  /**
   * Kept so that unbind can remove the click listener set below, independent of the fragment's
   * mSendRating field, which unbind clears first.
   */
  private View sendRatingView;

  private View consentTextView;

  public QuestionFourManyVotes2Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup feeds both the field and the click listener; castView then checks that the view
    // is a Button.
    view = finder.findRequiredView(source, R.id.send_rating_btn, "field 'mSendRating' and method 'showDialog'");
    target.mSendRating = finder.castView(view, R.id.send_rating_btn, "field 'mSendRating'", Button.class);
    sendRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    target.mTextInstruction = finder.findRequiredViewAsType(source, R.id.text_question_instruction, "field 'mTextInstruction'", TextView.class);
    target.mRatingWrapper = finder.findRequiredViewAsType(source, R.id.ratingWrapperView, "field 'mRatingWrapper'", RatingWrapper.class);
    target.mPointsLeft = finder.findRequiredViewAsType(source, R.id.ponts_left, "field 'mPointsLeft'", TextView.class);
    target.mCointerVotingView = finder.findRequiredViewAsType(source, R.id.cointer_votes, "field 'mCointerVotingView'", CointerVotingView.class);
    view = finder.findRequiredView(source, R.id.consent_with_votting_text_view, "field 'mConsentWithVottingTextview' and method 'showTerms'");
    target.mConsentWithVottingTextview = finder.castView(view, R.id.consent_with_votting_text_view, "field 'mConsentWithVottingTextview'", TextView.class);
    consentTextView = view;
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
    target.mCointerVotingView = null;
    target.mConsentWithVottingTextview = null;
    target.mConsentWithVottingView = null;
    target.mConsentWithVottingCheckBox = null;

    // Detaching the listeners stops a later click from calling showDialog or showTerms on a
    // fragment whose view fields are now null.
    sendRatingView.setOnClickListener(null);
    sendRatingView = null;
    consentTextView.setOnClickListener(null);
    consentTextView = null;

    this.target = null;
  }
}
