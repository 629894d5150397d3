/*
 * Gives ButterKnife a factory for the comment row holder, returning a binding that fills its views
 * and later releases them.
 */
package ua.calmenia.ui.content.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$ViewHolder_ViewBinder implements ViewBinder<CommentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentAdapter.ViewHolder target, Object source) {
    return new CommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
