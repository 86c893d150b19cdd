/*
 * Assigns WalletFaqFragment.mFaqList from the faq_list view when ButterKnife.bind runs, and sets
 * it back to null on unbind.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class WalletFaqFragment_ViewBinding implements Unbinder {
    private WalletFaqFragment target;

    @UiThread
    public WalletFaqFragment_ViewBinding(WalletFaqFragment target, View source) {
        this.target = target;

        // Throws at bind time if faq_list is missing from the layout or is not a RecyclerView.
        target.mFaqList = Utils.findRequiredViewAsType(source, R.id.faq_list, "field 'mFaqList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletFaqFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFaqList = null;
    }
}
