/*
 * Concrete binding for the audio row. It maps the inflated view tree into an array, assigns the
 * views to the base fields, and copies the title, subtitle and duration strings from the current
 * ListItemAudio into the text views. A long bit mask records what is stale: setListItemAudio ORs
 * in 0x1, invalidateAll resets it to 0x2, and both request a rebind. executeBindings takes and
 * clears the mask under the object lock, then writes all three texts when either bit is set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemAudio;
import tech.selrodor.videoediting.widget.VideoTextView;

public class ListItemAudioBindingImpl extends ListItemAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This view has no binding expression, so it is found by id and lands in slot 4, which
        // becomes audioIcon.
        sViewsWithIds.put(R.id.img_audio_control, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the 0x2 full-rebind
     * bit.
     */
    private long dirtyFlags = -1;

    public ListItemAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots: slot 0 is the root layout, slots 1 to 3 the
        // tagged text views, and slot 4 the id-mapped icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order runs opposite to field order: durationText is slot 1, subtitleText slot 2 and
        // titleText slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (VideoTextView) bindings[3]
            , (VideoTextView) bindings[2]
            , (VideoTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers the layout used for lookup, which leaves the
        // views' tags free for other uses.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the row is filled without an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone already makes
            // executeBindings apply every value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit, including the full-rebind bit, has not yet been
            // consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the binding variable id of listItemAudio
        if (17 == variableId) {
            setListItemAudio((ListItemAudio) variable);
        }
        else {
            // Unknown ids return false, so a caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItemAudio(@Nullable ListItemAudio ListItemAudio) {
        this.mListItemAudio = ListItemAudio;
        synchronized (this) {
            // OR keeps a pending full-rebind bit. The lock stops this update from racing with
            // executeBindings clearing the mask.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 17 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside a ListItemAudio never trigger a rebind. Only
        // setListItemAudio or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock keeps any flag set during the bind for the
            // next pass, instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemAudio listItemAudio = mListItemAudio;
        java.lang.String listItemAudioDuration = null;
        java.lang.String listItemAudioTitle = null;
        java.lang.String listItemAudioSubtitle = null;

        // Masking with 0x3 tests both the item bit and the full-rebind bit. With a null item, all
        // three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (listItemAudio != null) {
                    // read ListItemAudio.getGenre(): AudioListingActivity puts the duration there
                    listItemAudioDuration = listItemAudio.getGenre();
                    // read ListItemAudio.getName()
                    listItemAudioTitle = listItemAudio.getName();
                    // read ListItemAudio.getCoverUrl(): AudioListingActivity puts the category there
                    listItemAudioSubtitle = listItemAudio.getCoverUrl();
                }
        }
        // Example: a fresh binding has mask 0x2, and setListItemAudio ORs in 0x1 to make 0x3, so
        // all three setText calls run in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listItemAudioTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, listItemAudioSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, listItemAudioDuration);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listItemAudio
        flag 1 (0x2L): all
    flag mapping end*/
}
