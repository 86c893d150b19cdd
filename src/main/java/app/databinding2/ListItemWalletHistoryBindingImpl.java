/*
 * Fills a wallet-history card from a ListItemRanked. The rank sets the progress bar, the
 * description sets the amount text, the name sets the subtitle and the label sets the title.
 * setItem and invalidateAll raise dirty bits under the lock and request a rebind. executeBindings
 * copies and clears the bits before writing the views. No observable fields are tracked, so edits
 * made inside an already-set item reach the views only after setItem or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

public class ListItemWalletHistoryBindingImpl extends ListItemWalletHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have no binding expression, so they are found by id into slots 5 to 9.
        // Slots 1 to 4 hold the bound views, which are found by tag.
        sViewsWithIds.put(R.id.profile_pic_container, 5);
        sViewsWithIds.put(R.id.img_person, 6);
        sViewsWithIds.put(R.id.txt_name_letter, 7);
        sViewsWithIds.put(R.id.linearLayout4, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ListItemWalletHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root card at 0, the subtitle at 1, the title at 2, the progress bar at 3
        // and the amount at 4, followed by the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemWalletHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the abstract constructor's order, so the slots are not in sequence.
        // For example, the avatar comes from slot 6 and infoLayout from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[7]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Only the root and the four views written by executeBindings carried tags that need
        // resetting.
        this.rootCard.setTag(null);
        this.progressBar.setTag(null);
        this.txtAmount.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2, so until an item arrives the bar shows 0 and the texts
        // are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the item variable
        if (19 == variableId) {
            setItem((tech.selrodor.videoediting.ui.model.ListItemRanked) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemRanked Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending 0x2 invalidate.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks on this binding before the rebind runs.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter called during this pass queue bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemLabel = null;
        int itemRank = 0;
        java.lang.String itemDescription = null;
        tech.selrodor.videoediting.ui.model.ListItemRanked item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves rank at 0 and all three strings null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // ProgressBar clamps the value to its range. For example, a rank of 150 on a bar with
            // a max of 100 shows full.
            this.progressBar.setProgress(itemRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, itemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
