/*
 * Lets ButterKnife bind the fragment's views by building a ShareDialogFragment_ViewBinding for the
 * given finder and source.
 */
package ua.calmenia.ui.content.questions.question5;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDialogFragment_ViewBinder implements ViewBinder<ShareDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareDialogFragment target, Object source) {
    return new ShareDialogFragment_ViewBinding<>(target, finder, source);
  }
}
