/*
 * Binds the six views of one option row into the row holder's fields and clears them on unbind:
 * the clickable layout, text, number, percent label, progress bar and container. The holder reads
 * the container and percent label right after binding to remember their default backgrounds, so
 * these lookups must finish before that point.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.PercentTextView;

public class ResultCustomVoteAdapter$ViewHolder_ViewBinding<T extends ResultCustomVoteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ResultCustomVoteAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mLayoutClick = finder.findRequiredViewAsType(source, R.id.item_result_custom_vote_layout, "field 'mLayoutClick'", RelativeLayout.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.item_custom_vote_result_text, "field 'mText'", TextView.class);
    target.mNumber = finder.findRequiredViewAsType(source, R.id.item_custom_vote_result_number, "field 'mNumber'", TextView.class);
    target.mPercent = finder.findRequiredViewAsType(source, R.id.item_result_custom_percent, "field 'mPercent'", PercentTextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.custom_vote_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mContainerLayout = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutClick = null;
    target.mText = null;
    target.mNumber = null;
    target.mPercent = null;
    target.mProgressBar = null;
    target.mContainerLayout = null;

    this.target = null;
  }
}
