/*
 * Attaches a SetPasswordClickListener to the fragment's btn_reset view and removes it on unbind.
 * The layout must contain btn_reset or binding throws, and a second unbind throws
 * IllegalStateException.
 */
package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class NewPasswordSetFragment_ViewBinding implements Unbinder {
  private NewPasswordSetFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View viewSetPassword;

  @UiThread
  public NewPasswordSetFragment_ViewBinding(final NewPasswordSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onSetPasswordClicked'");
    viewSetPassword = view;
    view.setOnClickListener(new SetPasswordClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPasswordSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
  }
}
