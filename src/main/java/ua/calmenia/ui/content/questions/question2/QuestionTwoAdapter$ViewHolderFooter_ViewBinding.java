package ua.calmenia.ui.content.questions.question2;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

/**
 * Fills QuestionTwoAdapter's footer holder with its submit button and its time text, and clears
 * both fields on unbind. It can be unbound only once.
 */
public class QuestionTwoAdapter$ViewHolderFooter_ViewBinding<T extends QuestionTwoAdapter.ViewHolderFooter> implements Unbinder {
  protected T target;

  /**
   * Both lookups throw if the inflated footer layout lacks the id or the view has another type.
   */
  public QuestionTwoAdapter$ViewHolderFooter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.textLeft = finder.findRequiredViewAsType(source, R.id.time_left, "field 'textLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ok = null;
    target.textLeft = null;

    this.target = null;
  }
}
