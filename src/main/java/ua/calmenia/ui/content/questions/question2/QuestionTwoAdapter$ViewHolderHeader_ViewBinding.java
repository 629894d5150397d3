package ua.calmenia.ui.content.questions.question2;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

/**
 * Fills QuestionTwoAdapter's header holder with its title and instruction text views, and clears
 * both fields on unbind. It can be unbound only once.
 */
public class QuestionTwoAdapter$ViewHolderHeader_ViewBinding<T extends QuestionTwoAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  public QuestionTwoAdapter$ViewHolderHeader_ViewBinding(T target, Finder finder, Object source) {
    // Both lookups throw if the header layout lacks the id or the view has another type.
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.instuction = finder.findRequiredViewAsType(source, R.id.instuction_tv, "field 'instuction'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.instuction = null;

    this.target = null;
  }
}
