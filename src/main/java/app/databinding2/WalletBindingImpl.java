/*
 * Binds a WalletDetails to the wallet layout. The constructor maps eleven view slots, and
 * setWalletDetails stores the value and sets dirty bit 0x1. executeBindings then builds the
 * display strings and writes them into five text views. Each count string is the detail value
 * followed by a suffix loaded from resources through the view that shows it. The dirty bits start
 * at -1 and invalidateAll resets them to 0x2, so the first pass and any full invalidate recompute
 * everything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

/**
 * Writes four counts, each followed by a suffix string, plus the bank name from WalletDetails. The
 * counts come from the fields WalletSummaryFragment.mapToDetails stores them in (currency, address,
 * accountNumber, walletId). The photo, letter, summary and history list are only looked up.
 */
public class WalletBindingImpl extends WalletBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 6 to 10 are found by id. Slots 0 to 5 are absent here; they are the views whose tags
     * the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final NestedScrollView scrollView;

    // variables
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.profile_pic_container, 6);
        sViewsWithIds.put(R.id.img_person, 7);
        sViewsWithIds.put(R.id.txt_name_letter, 8);
        sViewsWithIds.put(R.id.summary_container, 9);
        sViewsWithIds.put(R.id.wallet_history_list, 10);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the dirty bits in one locked step, so a setWalletDetails during this
        // pass is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all five strings come from the same WalletDetails.
        tech.selrodor.videoediting.ui.model.WalletDetails walletDetails = this.walletDetails;
        java.lang.String stringInstalled = null;
        java.lang.String stringVideosPosted = null;
        java.lang.String stringRegistered = null;
        java.lang.String stringPointsEarned = null;
        java.lang.String walletDetailsInstallCount = null;
        java.lang.String walletDetailsVideoCount = null;
        java.lang.String walletDetailsPointsEarned = null;
        java.lang.String walletDetailsRegisteredCount = null;
        java.lang.String walletDetailsBankName = null;

        // With a null walletDetails every value is null: each count text becomes "null" followed
        // by its suffix, and the bank name text gets null. If getCurrency returns "12" and the
        // installed string is S, installedText shows "12" followed directly by S, with no
        // separator added.
        if ((dirtyFlags & 0x3L) != 0) {
                // read walletDetails.installCount
                walletDetailsInstallCount = (walletDetails != null) ? walletDetails.getCurrency() : null;
                // read walletDetails.installCount + R.string.installed
                stringInstalled = walletDetailsInstallCount + installedText.getResources().getString(R.string.installed);
                // read walletDetails.videoCount
                walletDetailsVideoCount = (walletDetails != null) ? walletDetails.getAddress() : null;
                // read walletDetails.videoCount + R.string.videos_posted
                stringVideosPosted = walletDetailsVideoCount + videosText.getResources().getString(R.string.videos_posted);
                // read walletDetails.pointsEarned
                walletDetailsPointsEarned = (walletDetails != null) ? walletDetails.getAccountNumber() : null;
                // read walletDetails.pointsEarned + R.string.points_earned
                stringPointsEarned = walletDetailsPointsEarned + earnedText.getResources().getString(R.string.points_earned);
                // read walletDetails.registeredCount
                walletDetailsRegisteredCount = (walletDetails != null) ? walletDetails.getWalletId() : null;
                // read walletDetails.registeredCount + R.string.registered
                stringRegistered = walletDetailsRegisteredCount + registeredText.getResources().getString(R.string.registered);
                // read walletDetails.bankName
                walletDetailsBankName = (walletDetails != null) ? walletDetails.getBankName() : null;
        }
        // The text views are written only on a pass whose dirty bits include 0x1 or 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earnedText, stringPointsEarned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installedText, stringInstalled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, walletDetailsBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registeredText, stringRegistered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videosText, stringVideosPosted);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x2 alone still passes the 0x3 checks, so nothing is
                // skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, matching the notifyPropertyChanged call in setWalletDetails.
        if (1 == variableId) {
            setWalletDetails((tech.selrodor.videoediting.ui.model.WalletDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public WalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the NestedScrollView and five bound text views in slots 0 to 5, plus the
        // five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }
    private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, slot 5 becomes earnedText and slot
        // 1 becomes bankNameText. Each cast must therefore match the view found in that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[5]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[8]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.earnedText.setTag(null);
        this.installedText.setTag(null);
        this.bankNameText.setTag(null);
        this.registeredText.setTag(null);
        // The scroll view is kept only in this subclass and is not passed to WalletBinding.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.videosText.setTag(null);
        setRootTag(root);
        // Comes after every view field is assigned, because the full pass it requests reads those
        // fields.
        invalidateAll();
    }
    @Override
    public void setWalletDetails(@Nullable tech.selrodor.videoediting.ui.model.WalletDetails WalletDetails) {
        this.walletDetails = WalletDetails;
        synchronized(this) {
            // ORs in 0x1 so that a pending full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked.
        return false;
    }

}
