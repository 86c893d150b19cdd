/*
 * Click handler that the summary binding sets on the credit history view; the butterknife
 * debouncing base drops rapid repeat taps, and each accepted tap goes to the fragment's handler.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditHistoryClickListener extends DebouncingOnClickListener {
  final WalletSummaryFragment_ViewBinding binding;

  final WalletSummaryFragment fragment;

  CreditHistoryClickListener(WalletSummaryFragment_ViewBinding binding,
      WalletSummaryFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onCreditHistoryClicked();
  }
}
