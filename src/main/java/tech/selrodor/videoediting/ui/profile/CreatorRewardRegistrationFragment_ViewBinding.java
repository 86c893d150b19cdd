/*
 * Connects CreatorRewardRegistrationFragment's terms text and submit button to click listeners.
 * The constructor looks both views up by id, where a missing id throws with the quoted method name
 * in the message, and keeps them so unbind can detach the listeners. unbind works once; calling it
 * again throws because target is already null.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CreatorRewardRegistrationFragment_ViewBinding implements Unbinder {
  private CreatorRewardRegistrationFragment target;

  private View termsView;

  private View submitButton;

  @UiThread
  public CreatorRewardRegistrationFragment_ViewBinding(CreatorRewardRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_accept, "method 'onCRPTermsClicked'");
    termsView = view;
    view.setOnClickListener(new CRPTermsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    submitButton = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatorRewardRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    termsView.setOnClickListener(null);
    termsView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
