/*
 * Debounced click handler that the redemption binding sets on the Paytm button; each accepted tap
 * starts the fragment's verification and points check before any dialog or host call.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedeemPaytmClickListener extends DebouncingOnClickListener {
  final WalletRedemptionFragment_ViewBinding binding;

  final WalletRedemptionFragment fragment;

  RedeemPaytmClickListener(WalletRedemptionFragment_ViewBinding binding,
      WalletRedemptionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPaytmRedemptionSelected();
  }
}
