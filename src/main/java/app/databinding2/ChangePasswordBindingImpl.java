/*
 * Binds a change-password layout to an AccountForm model in both directions. The model's old and
 * new password strings are pushed into passwordInput and confirmInput, and two inverse listeners
 * feed user edits back into the model. setModel and invalidateAll raise bits in mDirtyFlags under
 * the instance lock and request a rebind. executeBindings later snapshots and clears those bits
 * and does only the work they select. Bit 0x1 means the model changed, and bit 0x2 means a full
 * invalidate, which alone attaches the text watchers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.AccountForm;

public class ChangePasswordBindingImpl extends TextEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button has no binding expression, so it is located by id into slot 3. The root and
        // both inputs are found by their tags.
        sViewsWithIds.put(R.id.btn_change_password, 3);
    }
    // views
    @NonNull
    private final ScrollView rootScroll;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordListener = new TextEditInverseListener(this);
    /**
     * Writes confirmInput's text back through model.setNewPassword. It is created per instance so
     * it holds this binding.
     */
    private androidx.databinding.InverseBindingListener confirmListener = new ConfirmInputListener(this);

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 4-slot array: the ScrollView at slot 0, the two
        // inputs at slots 1 and 2, and the button at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // Resets the tags that mapBindings read, since the views are now held in fields.
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Queues the first pass with bit 0x2, so both the texts and the watchers are applied even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value. 0x2 still
                // hits the 0x3 mask, so the next pass rewrites both texts and attaches the
                // watchers again.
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
        // id of the model variable
        if (7 == variableId) {
            setModel((AccountForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountForm Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2 invalidate from being lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding before the rebind runs.
        notifyPropertyChanged(7);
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
            // Copying and clearing under the lock means a setter called during this pass raises
            // fresh bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPassword = null;
        java.lang.String modelConfirmPassword = null;
        tech.selrodor.videoediting.ui.model.AccountForm model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so both inputs are set to null text.
                if (model != null) {
                    // read model.getOldPassword()
                    modelPassword = model.getOldPassword();
                    // read model.getNewPassword()
                    modelConfirmPassword = model.getNewPassword();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, modelPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, modelConfirmPassword);
        }
        // Watchers are attached only on a full invalidate. For example, after setModel alone the
        // flags are 0x1, so the texts refresh but the watchers are not registered again.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
