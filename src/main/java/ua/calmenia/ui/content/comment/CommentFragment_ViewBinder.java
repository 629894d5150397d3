/*
 * Links the view-binding lookup to CommentFragment: bind builds a CommentFragment_ViewBinding, and
 * the Unbinder it returns later releases those views and listeners.
 */
package ua.calmenia.ui.content.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFragment_ViewBinder implements ViewBinder<CommentFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CommentFragment target, Object source) {
    return new CommentFragment_ViewBinding<>(target, finder, source);
  }
}
