/*
 * Finds the toolbar, WebView and backdrop image in source by id and assigns them to the activity's
 * fields. Each lookup is required and typed, so a missing or mistyped view fails with the field's
 * name. unbind nulls them again.
 */
package ua.calmenia.ui.userprofile;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class TermsActivity_ViewBinding<T extends TermsActivity> implements Unbinder {
  protected T target;

  public TermsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTermsWebView = finder.findRequiredViewAsType(source, R.id.terms_web_view, "field 'mTermsWebView'", WebView.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be released only once: the target reference is cleared last, so a repeated
    // unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTermsWebView = null;
    target.mBackdrop = null;

    this.target = null;
  }
}
