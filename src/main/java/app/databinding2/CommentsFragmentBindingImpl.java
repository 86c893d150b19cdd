/*
 * Binds a layout made of a CoordinatorLayout root, an ImageView, a RecyclerView and a
 * VideoTextView to typed fields, and accepts one bindable CommentsRequest. The constructor maps
 * the views, then invalidateAll marks the binding dirty and asks for a rebind. executeBindings
 * only takes and clears the dirty flags; it updates no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

public class CommentsFragmentBindingImpl extends CommentsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views are found by resource ID rather than by binding tag, and the value is each
        // view's slot in the array mapBindings returns, so slots 1 to 3 must match the casts
        // passed to the superclass constructor.
        sViewsWithIds.put(R.id.videoTextView2, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.list_download_tasks, 3);
    }

    public CommentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ID-mapped views; sIncludes is null, so no
        // included binding layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
            );
        // Clears the root's tag once mapping is done so the binding marker does not stay on the
        // view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; the -1 field initializer has already run by
                // the time the constructor calls this, so it is overwritten here.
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
        // 16 is the only variable ID this layout accepts; any other ID returns false so the caller
        // knows the variable is not part of this layout.
        if (16 == variableId) {
            setComments((tech.selrodor.videoediting.network.request.CommentsRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComments(@Nullable tech.selrodor.videoediting.network.request.CommentsRequest comments) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mRequest = comments;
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
            // Clearing under the lock makes hasPendingBindings return false after this pass; no
            // view depends on the flags read here.
            mDirtyFlags = 0;
        }
    }
}
