/*
 * Fills a small video thumbnail row from a ListItemVideoThumb. The thumb's video supplies a like
 * count and a draft flag. The flag drives the overlay adapter and hides the like count for drafts,
 * and the count goes to setLikeCount. setThumb and invalidateAll raise dirty bits under the lock
 * and request a rebind. executeBindings snapshots and clears those bits and then writes the views.
 * No observable fields are tracked, so changes made inside an already-set thumb appear only after
 * setThumb or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.utils.BindingAdapters;

public class ListItemVideoSmallBindingImpl extends ListItemVideoSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The thumbnail has no binding expression, so it is found by id into slot 3.
        sViewsWithIds.put(R.id.img_video_thumb, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemVideoSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ConstraintLayout at 0, the overlay at 1, the like count at 2 and
        // the thumbnail at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemVideoSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            );
        this.imgThumbOverlay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtLikeCount.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2, so the views get default values even before a thumb is
        // set.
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
        // id of the thumb variable
        if (4 == variableId) {
            setThumb((tech.selrodor.videoediting.ui.model.ListItemVideoThumb) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThumb(@Nullable tech.selrodor.videoediting.ui.model.ListItemVideoThumb Thumb) {
        this.mThumb = Thumb;
        synchronized(this) {
            // ORing keeps a pending 0x2 invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long thumbVideoLikeCount = 0;
        tech.selrodor.videoediting.ui.model.ListItemVideoThumb thumb = mThumb;
        int txtLikeCountAndroidVisibility = 0;
        boolean thumbVideoIsDraft = false;
        tech.selrodor.videoediting.network.response.VideoItem thumbVideo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null thumb, or a thumb without a video, leaves likeCount at 0 and isDraft
                // false. The row then shows a visible count of 0.
                if (thumb != null) {
                    // read thumb.video
                    thumbVideo = thumb.getVideo();
                }
                if (thumbVideo != null) {
                    // read thumb.video.likeCount
                    thumbVideoLikeCount = thumbVideo.getLikeCount();
                    // read thumb.video.isDraft
                    thumbVideoIsDraft = thumbVideo.isDraft();
                }
            // Marks the chosen branch in the local copy only, as 0x8 for GONE or 0x4 for VISIBLE,
            // following the flag mapping.
            if((dirtyFlags & 0x3L) != 0) {
                if(thumbVideoIsDraft) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read thumb.video.isDraft ? View.GONE : View.VISIBLE
                txtLikeCountAndroidVisibility = ((thumbVideoIsDraft) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are rewritten on any dirty pass, because they depend on the same two
            // values.
            BindingAdapters.bindDraftOverlay(this.imgThumbOverlay, thumbVideoIsDraft);
            this.txtLikeCount.setVisibility(txtLikeCountAndroidVisibility);
            tech.selrodor.videoediting.utils.BindingAdapters.setLikeCount(this.txtLikeCount, thumbVideoLikeCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumb
        flag 1 (0x2L): null
        flag 2 (0x4L): android.view.View.VISIBLE
        flag 3 (0x8L): android.view.View.GONE
    flag mapping end*/
}
