/*
 * Binds QuestionOneFragment's views and click handlers, and undoes that binding. The constructor
 * finds each required view in the source, stores five of them in the fragment's fields, and
 * attaches debouncing click listeners that call the fragment's send, plus, minus and all-polls
 * methods. The four clicked views are kept in fields so that unbind can detach their listeners.
 * unbind also clears the fragment's view fields and may run only once.
 */
package ua.calmenia.ui.content.questions.question1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ua.calmenia.R;

public class QuestionOneFragment_ViewBinding<T extends QuestionOneFragment> implements Unbinder {
  protected T target;

  private View view2131296851;

  private View view2131296769;

  private View view2131296698;

  private View view2131296915;

  public QuestionOneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The send button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.send_rating_btn, "field 'mSendRating' and method 'onSendRating'");
    target.mSendRating = finder.castView(view, R.id.send_rating_btn, "field 'mSendRating'", Button.class);
    view2131296851 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRating();
      }
    });
    target.mTextToEnd = finder.findRequiredViewAsType(source, R.id.time_left, "field 'mTextToEnd'", TextView.class);
    target.mRatingProgress = finder.findRequiredViewAsType(source, R.id.rating_progress, "field 'mRatingProgress'", DonutProgress.class);
    target.mAvatar = finder.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatar'", ImageView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = finder.findRequiredView(source, R.id.plus, "method 'addRating'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRating();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'minusRating'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusRating();
      }
    });
    view = finder.findRequiredView(source, R.id.text_all_votinges, "method 'onShowAllPolls'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllPolls();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendRating = null;
    target.mTextToEnd = null;
    target.mRatingProgress = null;
    target.mAvatar = null;
    target.mName = null;

    // Detaching the listeners stops the fragment's methods from being called through views that
    // outlive the binding.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;

    this.target = null;
  }
}
