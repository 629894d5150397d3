/*
 * Looks up the comment screen's views in source, stores them in the fragment's fields and wires
 * two click handlers, and unbind reverses each of these steps. The two clickable views are also
 * kept in this object so their listeners can still be removed after the fragment's fields are
 * cleared.
 */
package ua.calmenia.ui.content.comment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  private View toastRootView;

  private View sendCommentView;

  public CommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, in the typed form, if the view has the
    // wrong class; the quoted text names the field in that error.
    target.mCommentsRecyclerView = finder.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mCommentsEditText = finder.findRequiredViewAsType(source, R.id.comment, "field 'mCommentsEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.toast_root, "field 'mToastView' and method 'onClickNewComment'");
    target.mToastView = view;
    toastRootView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap does
    // not call onClickNewComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewComment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_content, "field 'mProgressView'");
    target.mProgressView = view;
    target.mContentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", RelativeLayout.class);
    target.adContentView = finder.findRequiredViewAsType(source, R.id.adsContentView, "field 'adContentView'", ConstraintLayout.class);
    // This view is bound only for its click and is never stored on the fragment, so
    // sendCommentView must keep the reference that unbind needs.
    view = finder.findRequiredView(source, R.id.send_comment_view, "method 'onSendComents'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendComents();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentsRecyclerView = null;
    target.mCommentsEditText = null;
    target.mToastView = null;
    target.mProgressView = null;
    target.mContentView = null;
    target.adContentView = null;

    toastRootView.setOnClickListener(null);
    toastRootView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;

    this.target = null;
  }
}
