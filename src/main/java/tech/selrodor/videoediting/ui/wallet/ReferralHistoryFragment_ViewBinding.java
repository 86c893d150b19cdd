/*
 * Assigns ReferralHistoryFragment's list, image and initials views from the inflated layout by id,
 * and clears them again on unbind. ButterKnife.bind creates this class for the fragment.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class ReferralHistoryFragment_ViewBinding implements Unbinder {
    private ReferralHistoryFragment target;

    @UiThread
    public ReferralHistoryFragment_ViewBinding(ReferralHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, so a
        // mismatched layout fails at bind time instead of later.
        target.mWalletHistoryList = Utils.findRequiredViewAsType(source, R.id.wallet_history_list, "field 'mWalletHistoryList'", RecyclerView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'mProfileImage'", ImageView.class);
        target.mProfilePicText = Utils.findRequiredViewAsType(source, R.id.txt_name_letter, "field 'mProfilePicText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferralHistoryFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping both the target and the view fields lets the fragment's views be collected
        // after the view is destroyed.
        this.target = null;

        target.mWalletHistoryList = null;
        target.mProfileImage = null;
        target.mProfilePicText = null;
    }
}
