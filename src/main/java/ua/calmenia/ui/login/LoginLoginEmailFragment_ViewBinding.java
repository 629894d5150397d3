/*
 * Looks up each of the seven LoginLoginEmailFragment views by id in source, casts it and stores it
 * in the fragment, then nulls them all on unbind. findRequiredViewAsType fails when an id is
 * missing or belongs to another view type, so a layout without one of these views fails during
 * bind rather than later.
 */
package ua.calmenia.ui.login;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class LoginLoginEmailFragment_ViewBinding<T extends LoginLoginEmailFragment>
        implements Unbinder {
  protected T target;

  public LoginLoginEmailFragment_ViewBinding(T target, Finder finder, Object source) {
    // Kept so unbind can clear the fields later; a null value here also marks that unbind has
    // already run.
    this.target = target;

    target.mRegister = finder.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", TextView.class);
    target.mEmailEditText = finder.findRequiredViewAsType(source, R.id.input_email, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = finder.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordEditText'", EditText.class);
    target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_email_l, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.input_password_l, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mAgreeRulesCheckBox = finder.findRequiredViewAsType(source, R.id.agre_rules_checkbox_login_email_pass, "field 'mAgreeRulesCheckBox'", CheckBox.class);
    target.mFrameLoaderLayout = finder.findRequiredViewAsType(source, R.id.fragment_loader, "field 'mFrameLoaderLayout'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegister = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mEmailTextInputLayout = null;
    target.mPasswordTextInputLayout = null;
    target.mAgreeRulesCheckBox = null;
    target.mFrameLoaderLayout = null;

    this.target = null;
  }
}
