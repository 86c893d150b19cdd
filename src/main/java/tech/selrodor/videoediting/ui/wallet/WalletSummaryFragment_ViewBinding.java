/*
 * Connects the five summary menu views to their fragment handlers, each through its own debounced
 * listener class, and detaches them on unbind. The constructor expects all five ids in the source
 * view. unbind must run at most once; a second call throws because target is already cleared.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class WalletSummaryFragment_ViewBinding implements Unbinder {
  private WalletSummaryFragment target;

  private View creditHistoryView;

  private View walletHistoryView;

  private View redeemView;

  private View faqView;

  private View referFriendView;

  @UiThread
  public WalletSummaryFragment_ViewBinding(WalletSummaryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and names the method in its message, so every
    // id used here must exist in the source view.
    view = Utils.findRequiredView(source, R.id.credit_history, "method 'onCreditHistoryClicked'");
    creditHistoryView = view;
    view.setOnClickListener(new CreditHistoryClickListener(this, target));
    // The wallet_history view calls onWalletClicked, which reaches the host's onWallet.
    view = Utils.findRequiredView(source, R.id.wallet_history, "method 'onWalletClicked'");
    walletHistoryView = view;
    view.setOnClickListener(new WalletClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.redeem, "method 'onRedeemClicked'");
    redeemView = view;
    view.setOnClickListener(new RedeemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.faq, "method 'onFaqClicked'");
    faqView = view;
    view.setOnClickListener(new FaqClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.refer_friend, "method 'onReferFriendClicked'");
    referFriendView = view;
    view.setOnClickListener(new ReferFriendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletSummaryFragment target = this.target;
    // Checking and clearing target first makes a repeated unbind fail before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the fragment, so clearing the listeners and view fields releases the
    // fragment from these views.
    creditHistoryView.setOnClickListener(null);
    creditHistoryView = null;
    walletHistoryView.setOnClickListener(null);
    walletHistoryView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    referFriendView.setOnClickListener(null);
    referFriendView = null;
  }
}
