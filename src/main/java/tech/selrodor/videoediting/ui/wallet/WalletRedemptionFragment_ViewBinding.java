/*
 * Wires the redemption layout's Paytm button to the fragment and removes that wiring on unbind;
 * unbind may run only once and throws if the target is already cleared.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class WalletRedemptionFragment_ViewBinding implements Unbinder {
  private WalletRedemptionFragment target;

  private View paytmButton;

  @UiThread
  public WalletRedemptionFragment_ViewBinding(WalletRedemptionFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the source view lacks btn_paytm; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_paytm, "method 'onPaytmRedemptionSelected'");
    paytmButton = view;
    view.setOnClickListener(new RedeemPaytmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRedemptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the button's reference to the fragment.
    paytmButton.setOnClickListener(null);
    paytmButton = null;
  }
}
