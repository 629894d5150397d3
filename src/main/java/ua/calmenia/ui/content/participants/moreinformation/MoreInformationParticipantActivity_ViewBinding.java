/*
 * Wires the views of the more-information participant screen into the activity's fields, then
 * clears them again. The constructor finds each view by resource id through the Finder and stores
 * it on the target. It fails if a view is absent, and for typed lookups also if the view has the
 * wrong type. unbind sets the same fields to null and drops the target, so a second unbind throws.
 */
package ua.calmenia.ui.content.participants.moreinformation;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.ObservableWebView;

public class MoreInformationParticipantActivity_ViewBinding<T extends MoreInformationParticipantActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  public MoreInformationParticipantActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description is only used to build the Finder's error message when the view
    // is missing.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mMoreInformationWebView = finder.findRequiredViewAsType(source, R.id.more_information_webView, "field 'mMoreInformationWebView'", ObservableWebView.class);
    target.mBackdrop = finder.findRequiredViewAsType(source, R.id.backdrop, "field 'mBackdrop'", ImageView.class);
    target.imageParticipant = finder.findRequiredViewAsType(source, R.id.image, "field 'imageParticipant'", GradientCircleImageView.class);
    target.textParticipant = finder.findRequiredViewAsType(source, R.id.text_participant, "field 'textParticipant'", TextView.class);
    target.mBannerLogo = finder.findRequiredViewAsType(source, R.id.banner_logo, "field 'mBannerLogo'", ImageView.class);
    target.mBannerLayout = finder.findRequiredViewAsType(source, R.id.image_layout, "field 'mBannerLayout'", RelativeLayout.class);
    target.mBannerCloseLayout = finder.findRequiredViewAsType(source, R.id.image_close_layout, "field 'mBannerCloseLayout'", RelativeLayout.class);
    // Bound as a plain View, so no type is checked for this one.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.hotlineBackdropImageView = finder.findRequiredViewAsType(source, R.id.hotline_backdrop, "field 'hotlineBackdropImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing the target at the end makes this check reject a second call instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.scrollView = null;
    target.mMoreInformationWebView = null;
    target.mBackdrop = null;
    target.imageParticipant = null;
    target.textParticipant = null;
    target.mBannerLogo = null;
    target.mBannerLayout = null;
    target.mBannerCloseLayout = null;
    target.mView = null;
    target.hotlineBackdropImageView = null;

    this.target = null;
  }
}
