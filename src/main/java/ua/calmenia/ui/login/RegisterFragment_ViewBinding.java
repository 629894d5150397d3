/*
 * Looks up each of the eight RegisterFragment views by id in source, casts it and stores it in the
 * fragment, then nulls them all on unbind. findRequiredViewAsType fails when an id is missing or
 * belongs to another view type, so a layout that does not match these fields fails during bind.
 */
package ua.calmenia.ui.login;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  public RegisterFragment_ViewBinding(T target, Finder finder, Object source) {
    // Held so unbind can clear the fields; a null value here marks that the bindings are already
    // cleared.
    this.target = target;

    target.mEmailEditText = finder.findRequiredViewAsType(source, R.id.input_email, "field 'mEmailEditText'", EditText.class);
    target.mLoginEditText = finder.findRequiredViewAsType(source, R.id.input_login, "field 'mLoginEditText'", EditText.class);
    target.mPasswordEditText = finder.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordEditText'", EditText.class);
    target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_email_l, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mLoginTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_login_l, "field 'mLoginTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_password_l, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mAgreeRulesCheckBox = finder.findRequiredViewAsType(source, R.id.agree_chechbox_register, "field 'mAgreeRulesCheckBox'", CheckBox.class);
    target.mFrameLoaderLayout = finder.findRequiredViewAsType(source, R.id.fragment_loader, "field 'mFrameLoaderLayout'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;
    target.mLoginEditText = null;
    target.mPasswordEditText = null;
    target.mEmailTextInputLayout = null;
    target.mLoginTextInputLayout = null;
    target.mPasswordTextInputLayout = null;
    target.mAgreeRulesCheckBox = null;
    target.mFrameLoaderLayout = null;

    this.target = null;
  }
}
