/*
 * Sets LoginActivity's two @BindView fields when constructed and clears them in unbind. Both
 * lookups are required, so construction fails if either id is missing or the view has the wrong
 * type. unbind works only once; a second call throws IllegalStateException because target is
 * already null.
 */
package ua.calmenia.ui.login;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAgreeRulesCheckBox = finder.findRequiredViewAsType(source, R.id.agre_rules_checkbox, "field 'mAgreeRulesCheckBox'", CheckBox.class);
    target.mFrameLoaderLayout = finder.findRequiredViewAsType(source, R.id.fragment_loader, "field 'mFrameLoaderLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgreeRulesCheckBox = null;
    target.mFrameLoaderLayout = null;

    this.target = null;
  }
}
