package ua.calmenia.ui.content.questions.question2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

/**
 * Fills one judge row holder with its name text, three image views and the clickable container,
 * then clears all five fields on unbind. Unbinding is allowed once.
 */
public class QuestionTwoAdapter$ViewHolder_ViewBinding<T extends QuestionTwoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws if the row layout lacks the id or the view has another type, so all five
   * ids are required.
   */
  public QuestionTwoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile1 = finder.findRequiredViewAsType(source, R.id.mobile, "field 'mobile1'", ImageView.class);
    target.check = finder.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.shadow = finder.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.mobile1 = null;
    target.check = null;
    target.shadow = null;
    target.top = null;

    this.target = null;
  }
}
