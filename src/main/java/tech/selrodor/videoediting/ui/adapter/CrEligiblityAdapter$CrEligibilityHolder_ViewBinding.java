/*
 * Looks up the txt_points text view and assigns it to the eligibility holder's field, failing with
 * an exception that names the field if the layout lacks it. unbind clears the field and throws if
 * it is called twice.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CrEligiblityAdapter$CrEligibilityHolder_ViewBinding implements Unbinder {
  private CrEligiblityAdapter.CrEligibilityHolder target;

  @UiThread
  public CrEligiblityAdapter$CrEligibilityHolder_ViewBinding(
      CrEligiblityAdapter.CrEligibilityHolder target, View source) {
    this.target = target;

    target.mEligibilityText = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'mEligibilityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrEligiblityAdapter.CrEligibilityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEligibilityText = null;
  }
}
