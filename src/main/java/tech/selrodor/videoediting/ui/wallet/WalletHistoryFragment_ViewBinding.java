/*
 * Assigns WalletHistoryFragment.mWalletTransactionList from the list_transactions view when
 * ButterKnife.bind runs, and sets it back to null on unbind.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class WalletHistoryFragment_ViewBinding implements Unbinder {
    private WalletHistoryFragment target;

    @UiThread
    public WalletHistoryFragment_ViewBinding(WalletHistoryFragment target, View source) {
        this.target = target;

        // Throws at bind time if list_transactions is missing or is not a RecyclerView.
        target.mWalletTransactionList = Utils.findRequiredViewAsType(source, R.id.list_transactions, "field 'mWalletTransactionList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletHistoryFragment target = this.target;
        // Unbinding twice throws, because the first call clears target and with it the fragment
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWalletTransactionList = null;
    }
}
