/*
 * Looks up the fragment's five views by id and assigns them to its fields, then clears them again
 * on unbind. The description strings name the field for the error raised when a required view is
 * absent.
 */
package ua.calmenia.ui.content.questions.question5;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
  protected T target;

  public ShareDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDialogShareImage = finder.findRequiredViewAsType(source, R.id.dialog_share_imageView, "field 'mDialogShareImage'", ImageView.class);
    target.mFbShareButton = finder.findRequiredViewAsType(source, R.id.fb_share_button, "field 'mFbShareButton'", Button.class);
    // Fetched as a plain View rather than a Button, matching the field's declared type.
    target.mInstagramShareButton = finder.findRequiredView(source, R.id.instagram_share_button, "field 'mInstagramShareButton'");
    target.mGPlusShareButton = finder.findRequiredViewAsType(source, R.id.g_plus_share_button, "field 'mGPlusShareButton'", Button.class);
    target.mButtonClose = finder.findRequiredViewAsType(source, R.id.close, "field 'mButtonClose'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogShareImage = null;
    target.mFbShareButton = null;
    target.mInstagramShareButton = null;
    target.mGPlusShareButton = null;
    target.mButtonClose = null;

    this.target = null;
  }
}
