/*
 * Binds LoginActivity's views and click handlers in ButterKnife style. The constructor looks up
 * three fields and five buttons in the source view and gives each button a listener object holding
 * this binding and the activity. unbind reverses all of this. findRequiredView and
 * findRequiredViewAsType throw if an id is absent, so the layout must contain every id named here.
 */
package tech.selrodor.videoediting.ui.auth;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import tech.selrodor.videoediting.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the already-unbound flag.
   */
  private LoginActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewFbLogin;

  private View viewLogin;

  private View viewGoogleLogin;

  private View viewForgotPassword;

  private View viewRegister;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'mEtUsername'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPassword'", EditText.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", LoginButton.class);
    // The description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_fb_login, "method 'handleFbClick'");
    viewFbLogin = view;
    view.setOnClickListener(new FbLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_ggl_login, "method 'signIn'");
    viewGoogleLogin = view;
    view.setOnClickListener(new GoogleLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_forgot_pwd, "method 'onForgotPasswordClicked'");
    viewForgotPassword = view;
    view.setOnClickListener(new ForgotPasswordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegistrationClicked'");
    viewRegister = view;
    view.setOnClickListener(new RegistrationClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mLoginButton = null;

    // Removing each listener stops later clicks from reaching the activity.
    viewFbLogin.setOnClickListener(null);
    viewFbLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
