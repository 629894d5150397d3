/*
 * Fills ForgotPasswordFragment's four view fields by id as soon as the binding is constructed. The
 * returned Unbinder clears them again.
 */
package ua.calmenia.ui.login;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment>
    implements Unbinder {
  protected T target;

  public ForgotPasswordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mEmailEditText = finder.findRequiredViewAsType(source, R.id.input_email, "field 'mEmailEditText'", EditText.class);
    target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_email_l, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mAgreeRulesCheckBox = finder.findRequiredViewAsType(source, R.id.agree_checkbox_forgot_pass, "field 'mAgreeRulesCheckBox'", CheckBox.class);
    target.mFrameLoaderLayout = finder.findRequiredViewAsType(source, R.id.fragment_loader, "field 'mFrameLoaderLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;
    target.mEmailTextInputLayout = null;
    target.mAgreeRulesCheckBox = null;
    target.mFrameLoaderLayout = null;

    // Dropping the reference lets the fragment be collected independently of this binding.
    this.target = null;
  }
}
