/*
 * Looks up the header holder's single view in the constructor and nulls it in unbind. A binding
 * can be unbound once, since unbind also drops its target.
 */
package ua.calmenia.ui.content.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class CommentAdapter$ViewHolderHeader_ViewBinding<T extends CommentAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  public CommentAdapter$ViewHolderHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view = finder.findRequiredView(source, R.id.refresh_status_textview, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;

    this.target = null;
  }
}
