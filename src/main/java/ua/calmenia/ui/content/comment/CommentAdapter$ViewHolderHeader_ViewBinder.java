/*
 * Gives ButterKnife a factory for the header holder: bind returns a binding that fills the
 * holder's view field at once and later clears it.
 */
package ua.calmenia.ui.content.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$ViewHolderHeader_ViewBinder implements ViewBinder<CommentAdapter.ViewHolderHeader> {
  @Override
  public Unbinder bind(Finder finder, CommentAdapter.ViewHolderHeader target, Object source) {
    return new CommentAdapter$ViewHolderHeader_ViewBinding<>(target, finder, source);
  }
}
