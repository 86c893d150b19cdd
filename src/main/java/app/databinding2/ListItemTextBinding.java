/*
 * Concrete binding for a row with an icon, a title and a subtitle. It maps four views into private
 * fields and, on each rebind, writes the icon resource, title and subtitle from the current
 * ListItemIcon. It implements setModel from its parent by storing into the inherited model field,
 * and tracks staleness in a long mask: setModel ORs in 0x1, invalidateAll sets 0x2, and
 * executeBindings clears the mask under the lock before applying values.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.widget.VideoTextView;

public class ListItemTextBinding extends AccountLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id, so every slot comes from the layout's binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final VideoTextView titleText;
    @NonNull
    private final VideoTextView subtitleText;

    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ListItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root LinearLayout, slot 1 the icon, slot 2 the title and slot
        // 3 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes no views, so this class keeps its own private references
        // and clears each binding tag itself.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (VideoTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (VideoTextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row starts with default values before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone covers every value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the binding variable id of the model
        if (21 == variableId) {
            setModel((tech.selrodor.videoediting.ui.model.ListItemIcon) variable);
        }
        else {
            // Any id other than 21 is refused with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable tech.selrodor.videoediting.ui.model.ListItemIcon Model) {
        this.model = Model;
        synchronized (this) {
            // OR keeps a pending full rebind. The lock stops this update from racing with
            // executeBindings clearing the mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so edits inside a ListItemIcon show up only after setModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags set during the bind are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelIconRes = 0;
        java.lang.String modelSubtitle = null;
        java.lang.String modelTitle = null;
        tech.selrodor.videoediting.ui.model.ListItemIcon model = this.model;

        // With a null model, the icon resource stays 0 and both texts stay null, and these
        // defaults are still applied.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.getIconRes()
                    modelIconRes = model.getIconRes();
                    // read model.getSubtitle()
                    modelSubtitle = model.getSubtitle();
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon resource, including 0, is passed unchanged to the app's setIconResource
            // adapter, which decides what to show.
            tech.selrodor.videoediting.utils.BindingAdapters.setIconResource(this.iconImage, modelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): all
    flag mapping end*/
}
