/*
 * Binds the guidelines fragment's four views by id and attaches click listeners to the submit
 * button and the accept-conditions text, keeping both clickable views so unbind can detach them.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CreatorRewardsGuidelinesFragment_ViewBinding implements Unbinder {
  private CreatorRewardsGuidelinesFragment target;

  /**
   * Held only so unbind can clear its click listener; the fragment holds the same view as
   * mBtnSubmit.
   */
  private View submitView;

  private View acceptConditionsView;

  @UiThread
  public CreatorRewardsGuidelinesFragment_ViewBinding(
      final CreatorRewardsGuidelinesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change shows up here at bind time.
    target.mIntroText = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'mIntroText'", TextView.class);
    target.mEligibilityList = Utils.findRequiredViewAsType(source, R.id.eligibility_list, "field 'mEligibilityList'", RecyclerView.class);
    // The same view is both the mBtnSubmit field and the click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onProceedClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new ProceedClickListener(this, target));
    target.mTermsAccept = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mTermsAccept'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_accept_conditions, "method 'onTermsAndConditionsClicked'");
    acceptConditionsView = view;
    view.setOnClickListener(new TermsAndConditionsClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatorRewardsGuidelinesFragment target = this.target;
    // A second unbind throws instead of passing silently; the target is cleared right after the
    // check so the check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroText = null;
    target.mEligibilityList = null;
    target.mBtnSubmit = null;
    target.mTermsAccept = null;

    // Removing the listeners means the views no longer refer to this binding or the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    acceptConditionsView.setOnClickListener(null);
    acceptConditionsView = null;
  }
}
