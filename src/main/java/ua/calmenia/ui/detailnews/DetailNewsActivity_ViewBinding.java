/*
 * Butter Knife binding that looks up five views by id in the source when constructed, assigns them
 * to the activity's fields and clears them on unbind.
 */
package ua.calmenia.ui.detailnews;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.ObservableWebView;

public class DetailNewsActivity_ViewBinding<T extends DetailNewsActivity> implements Unbinder {
  protected T target;

  public DetailNewsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing, and the typed lookups also check the class;
    // the text names the field for the error.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextWebview = finder.findRequiredViewAsType(source, R.id.text_wv, "field 'mTextWebview'", ObservableWebView.class);
    target.fade = finder.findRequiredView(source, R.id.fade, "field 'fade'");
    target.appbarlayout = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTextWebview = null;
    target.fade = null;
    target.appbarlayout = null;
    target.mBackdrop = null;

    // Dropping the target means this binding no longer references the activity.
    this.target = null;
  }
}
