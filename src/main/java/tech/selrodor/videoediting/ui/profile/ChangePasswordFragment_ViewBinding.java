/*
 * Attaches a click listener for ChangePasswordFragment's change-password button, looked up by id,
 * with the quoted method name used in the error if the view is missing. The view is stored so
 * unbind can remove that listener; unbind clears target first, so a second call throws.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View changePasswordButton;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onChangePasswordClicked'");
    changePasswordButton = view;
    view.setOnClickListener(new ChangePasswordClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
  }
}
