/*
 * Looks up each @BindView id of ConfirmationCodeActivity in the given source and stores the view
 * in the matching field, then clears those fields on unbind. The instance keeps the target so
 * unbind can reach it, and unbind can run only once.
 */
package ua.calmenia.ui.confirm_phone_number;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class ConfirmationCodeActivity_ViewBinding<T extends ConfirmationCodeActivity> implements Unbinder {
  protected T target;

  public ConfirmationCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes binding fail instead
    // of leaving the field null.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVerifAskingButton = finder.findRequiredViewAsType(source, R.id.verif_asking_button, "field 'mVerifAskingButton'", Button.class);
    target.mVerifCodeButton = finder.findRequiredViewAsType(source, R.id.verif_code_button, "field 'mVerifCodeButton'", Button.class);
    target.mVerifAgain = finder.findRequiredViewAsType(source, R.id.verif_sent_sms_again, "field 'mVerifAgain'", TextView.class);
    target.mCodeOne = finder.findRequiredViewAsType(source, R.id.input_cone_one, "field 'mCodeOne'", EditText.class);
    target.mCodeTwo = finder.findRequiredViewAsType(source, R.id.input_code_two, "field 'mCodeTwo'", EditText.class);
    target.mCodeThree = finder.findRequiredViewAsType(source, R.id.input_code_three, "field 'mCodeThree'", EditText.class);
    target.mCodeFour = finder.findRequiredViewAsType(source, R.id.input_cone_four, "field 'mCodeFour'", EditText.class);
    target.mCodeFive = finder.findRequiredViewAsType(source, R.id.input_cone_five, "field 'mCodeFive'", EditText.class);
    target.mCodeSix = finder.findRequiredViewAsType(source, R.id.input_cone_six, "field 'mCodeSix'", EditText.class);
    target.mExitTW = finder.findRequiredViewAsType(source, R.id.exit_et, "field 'mExitTW'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so any later use of these
    // fields sees null.
    target.mToolbar = null;
    target.mVerifAskingButton = null;
    target.mVerifCodeButton = null;
    target.mVerifAgain = null;
    target.mCodeOne = null;
    target.mCodeTwo = null;
    target.mCodeThree = null;
    target.mCodeFour = null;
    target.mCodeFive = null;
    target.mCodeSix = null;
    target.mExitTW = null;
    // Clearing target is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
