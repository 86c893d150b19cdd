/*
 * Binds RegistrationActivity's register button. The constructor looks up the required btn_reg view
 * in the given source and attaches a RegisterClickListener. unbind detaches that listener and
 * drops both references.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View registerButton;

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onRegisterClicked'");
    registerButton = view;
    view.setOnClickListener(new RegisterClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    registerButton.setOnClickListener(null);
    registerButton = null;
  }
}
