/*
 * Looks up the footer's two buttons by id when constructed, stores them in the holder's fields,
 * and nulls them again on unbind. The kept target shows whether the binding is still live.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ResultCustomVoteAdapter$ViewHolderFooter_ViewBinding<T extends ResultCustomVoteAdapter.ViewHolderFooter> implements Unbinder {
  protected T target;

  public ResultCustomVoteAdapter$ViewHolderFooter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mChangeMind = finder.findRequiredViewAsType(source, R.id.change_mind_button, "field 'mChangeMind'", Button.class);
    target.mDiscussButton = finder.findRequiredViewAsType(source, R.id.discuss_button, "field 'mDiscussButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeMind = null;
    target.mDiscussButton = null;

    this.target = null;
  }
}
