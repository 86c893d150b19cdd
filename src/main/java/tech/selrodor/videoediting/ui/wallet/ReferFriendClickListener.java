package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base drops rapid repeat clicks, so the refer-friend flow starts once per tap
 * burst.
 */
class ReferFriendClickListener extends DebouncingOnClickListener {
  final WalletSummaryFragment_ViewBinding binding;

  final WalletSummaryFragment fragment;

  ReferFriendClickListener(WalletSummaryFragment_ViewBinding binding,
      WalletSummaryFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onReferFriendClicked();
  }
}
