/*
 * Connects the views of a QuestionThreeFragment's layout to seven of its fields and later lets
 * them go. The constructor looks up each view under source by id, checks its class and stores it
 * on the target. unbind nulls the same seven fields and then its own target reference, so each
 * binding can be released only once.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.AspectRatioImageView;
import ua.calmenia.ui.views.GradientCircleImageView;

public class QuestionThreeFragment_ViewBinding<T extends QuestionThreeFragment> implements Unbinder {
  protected T target;

  public QuestionThreeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted text names the field in that error.
    target.mImageVotingRound = finder.findRequiredViewAsType(source, R.id.image, "field 'mImageVotingRound'", GradientCircleImageView.class);
    target.mImageVotingRectangle = finder.findRequiredViewAsType(source, R.id.image_rectangle, "field 'mImageVotingRectangle'", AspectRatioImageView.class);
    target.imageBorder = finder.findRequiredViewAsType(source, R.id.layout_image, "field 'imageBorder'", RelativeLayout.class);
    target.mNameVoting = finder.findRequiredViewAsType(source, R.id.text_name, "field 'mNameVoting'", TextView.class);
    target.mYesParticipantStay = finder.findRequiredViewAsType(source, R.id.button_yes, "field 'mYesParticipantStay'", Button.class);
    target.mNoParticipantStay = finder.findRequiredViewAsType(source, R.id.button_no, "field 'mNoParticipantStay'", Button.class);
    target.mQuestionVote = finder.findRequiredViewAsType(source, R.id.question_vote, "field 'mQuestionVote'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageVotingRound = null;
    target.mImageVotingRectangle = null;
    target.imageBorder = null;
    target.mNameVoting = null;
    target.mYesParticipantStay = null;
    target.mNoParticipantStay = null;
    target.mQuestionVote = null;

    this.target = null;
  }
}
