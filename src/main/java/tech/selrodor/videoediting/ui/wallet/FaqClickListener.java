/*
 * Debounced click handler that the summary binding sets on the FAQ view; each accepted tap calls
 * the fragment's FAQ handler, which reaches the host listener when one is attached.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqClickListener extends DebouncingOnClickListener {
  final WalletSummaryFragment_ViewBinding binding;

  final WalletSummaryFragment fragment;

  FaqClickListener(WalletSummaryFragment_ViewBinding binding,
      WalletSummaryFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onFaqClicked();
  }
}
