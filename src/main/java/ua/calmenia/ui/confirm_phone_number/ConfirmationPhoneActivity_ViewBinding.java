/*
 * Binds the views of a ConfirmationPhoneActivity layout into the activity's five view fields when
 * constructed, and clears those same fields in unbind. Each lookup uses findRequiredViewAsType, so
 * a missing id or a view of the wrong class fails at bind time rather than leaving a field null.
 */
package ua.calmenia.ui.confirm_phone_number;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ConfirmationPhoneActivity_ViewBinding<T extends ConfirmationPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The source is whatever the Finder searches, and each description string names the field in the
   * error raised when its view is absent.
   */
  public ConfirmationPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVerifAskingButton = finder.findRequiredViewAsType(source, R.id.verif_asking_button, "field 'mVerifAskingButton'", Button.class);
    target.mInputPhone = finder.findRequiredViewAsType(source, R.id.input_phone_number, "field 'mInputPhone'", EditText.class);
    target.mVerificationButton = finder.findRequiredViewAsType(source, R.id.verif_code_button, "field 'mVerificationButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once: the first call nulls target at the end, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mVerifAskingButton = null;
    target.mInputPhone = null;
    target.mVerificationButton = null;

    this.target = null;
  }
}
