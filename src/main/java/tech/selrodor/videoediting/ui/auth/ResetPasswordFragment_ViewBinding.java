/*
 * Attaches a ResetPasswordClickListener to the fragment's btn_reset view and removes it on unbind.
 * The layout must contain that id or binding throws, and a second unbind throws
 * IllegalStateException.
 */
package tech.selrodor.videoediting.ui.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View viewReset;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetPasswordClicked'");
    viewReset = view;
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
