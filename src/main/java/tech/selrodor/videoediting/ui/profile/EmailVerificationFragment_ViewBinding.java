/*
 * Binds the email verification fragment's description text and six code boxes by id, and attaches
 * click listeners to the resend text and the verify button. Both clickable views are kept in
 * fields so unbind can detach their listeners and null every bound field.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class EmailVerificationFragment_ViewBinding implements Unbinder {
  private EmailVerificationFragment target;

  private View resendView;

  private View verifyView;

  @UiThread
  public EmailVerificationFragment_ViewBinding(final EmailVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // every one of these views must exist in the layout.
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'mDescriptionTv'", TextView.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et_otp_1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et_otp_2, "field 'mEt2'", EditText.class);
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et_otp_3, "field 'mEt3'", EditText.class);
    target.mEt4 = Utils.findRequiredViewAsType(source, R.id.et_otp_4, "field 'mEt4'", EditText.class);
    target.mEt5 = Utils.findRequiredViewAsType(source, R.id.et_otp_5, "field 'mEt5'", EditText.class);
    target.mEt6 = Utils.findRequiredViewAsType(source, R.id.et_otp_6, "field 'mEt6'", EditText.class);
    // The resend and verify views have no fragment fields; the binding keeps the only references
    // needed to remove their listeners later.
    view = Utils.findRequiredView(source, R.id.txt_resend, "method 'onResendClicked'");
    resendView = view;
    view.setOnClickListener(new ResendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_verify_clicked, "method 'onVerifyClicked'");
    verifyView = view;
    view.setOnClickListener(new VerifyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVerificationFragment target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until the next bind in onViewCreated.
    target.mDescriptionTv = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mEt3 = null;
    target.mEt4 = null;
    target.mEt5 = null;
    target.mEt6 = null;

    resendView.setOnClickListener(null);
    resendView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
