/*
 * Looks up the fragment's seven views by id, casts them into its fields, and attaches debounced
 * click listeners that call shareImage, onChangedVotting and goTabComments. The three button views
 * are also kept in fields of their own. This lets unbind detach their listeners after it nulls the
 * target's fields.
 */
package ua.calmenia.ui.content.questions.question5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.PercentTextView;

public class ResultQuestionFiveFragment_ViewBinding<T extends ResultQuestionFiveFragment> implements Unbinder {
  protected T target;

  private View shareButtonView;

  private View changeMindButtonView;

  private View discussButtonView;

  /**
   * Each findRequired lookup throws when the id is missing from source; the quoted field and
   * method names only feed that error message.
   */
  public ResultQuestionFiveFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mQuestionTitle = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mQuestionTitle'", TextView.class);
    target.mImage = finder.findRequiredViewAsType(source, R.id.mobile1_iv_1, "field 'mImage'", GradientCircleImageView.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.name_tv_1, "field 'mText'", TextView.class);
    target.mPercent = finder.findRequiredViewAsType(source, R.id.percent_tv_1, "field 'mPercent'", PercentTextView.class);
    // Each button is found once as a plain View and then cast, so the same view object serves as
    // the field and carries the click listener.
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'shareImage'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'", Button.class);
    shareButtonView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a fast double
    // tap does not open two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.change_mind_button, "field 'mChangeMindButton' and method 'onChangedVotting'");
    target.mChangeMindButton = finder.castView(view, R.id.change_mind_button, "field 'mChangeMindButton'", Button.class);
    changeMindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedVotting();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_button, "field 'mDiscussButton' and method 'goTabComments'");
    target.mDiscussButton = finder.castView(view, R.id.discuss_button, "field 'mDiscussButton'", Button.class);
    discussButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTabComments();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTitle = null;
    target.mImage = null;
    target.mText = null;
    target.mPercent = null;
    target.mShareButton = null;
    target.mChangeMindButton = null;
    target.mDiscussButton = null;

    // Removing the listeners stops the kept button views from calling into the fragment after
    // unbinding.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    changeMindButtonView.setOnClickListener(null);
    changeMindButtonView = null;
    discussButtonView.setOnClickListener(null);
    discussButtonView = null;

    this.target = null;
  }
}
