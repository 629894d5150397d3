/*
 * Looks up the activity's six views by id when constructed and keeps the activity so that unbind
 * can clear them. The target field marks whether the bindings are still live.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.ObservableWebView;

public class DetailInfoActivity_ViewBinding<T extends DetailInfoActivity> implements Unbinder {
  protected T target;

  public DetailInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the source or its view has another
    // type. So either all six fields are set or construction fails.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mMoreInformationWebView = finder.findRequiredViewAsType(source, R.id.more_information_webView, "field 'mMoreInformationWebView'", ObservableWebView.class);
    target.imageParticipant = finder.findRequiredViewAsType(source, R.id.image, "field 'imageParticipant'", GradientCircleImageView.class);
    target.textParticipant = finder.findRequiredViewAsType(source, R.id.text_participant, "field 'textParticipant'", TextView.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.scrollView = null;
    target.mMoreInformationWebView = null;
    target.imageParticipant = null;
    target.textParticipant = null;
    target.mBackdrop = null;

    this.target = null;
  }
}
