/*
 * Two-way binds a FormModel to two text inputs. executeBindings writes getPassword into titleInput
 * and getResetCode into descriptionInput. On a full pass it also attaches TitleChangeListener and
 * DescriptionChangeListener, which write each edit back through setPassword or setResetCode.
 * setModel sets dirty bit 0x1, invalidateAll sets 0x2, and the bits start at -1. The model and
 * titleInput come from SubmitBinding, while descriptionInput and the listeners are declared here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.FormModel;

public class ResetFormBindingImpl extends SubmitBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The listener keeps this binding, not a model, so it reads titleInput and whichever model is
     * current when an edit happens.
     */
    private InverseBindingListener titleListener = new TitleChangeListener(this);

    private InverseBindingListener descriptionListener = new DescriptionChangeListener(this);
    // views
    @NonNull
    private final ScrollView rootScroll;
    /**
     * Package-private so that DescriptionChangeListener, in the same package, can read its text.
     */
    @NonNull
    final TextInputEditText descriptionInput;
    // variables
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.btn_reset, 3);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        FormModel model = this.model;

        // With a null model, both strings stay null and both inputs are given null text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read model
                if (model != null) {
                    // read model.getResetCode()
                    modelDescription = model.getResetCode();
                    // read model.getPassword()
                    modelTitle = model.getPassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, modelDescription);
        }
        // Text watchers are attached only when bit 0x2 is set, which happens through invalidateAll
        // in the constructor. A later setModel sets only 0x1, so the watchers are not added again.
        // They stay attached and write to the model that is current at each edit.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionListener);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, matching the notifyPropertyChanged call in setModel.
        if (3 == variableId) {
            setModel((FormModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ResetFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots. btn_reset is found by id at slot 3; slots 0 to 2 hold the root
        // scroll view and the two inputs, whose tags the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private ResetFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.titleInput.setTag(null);
        // rootScroll and descriptionInput are set after super returns. The listener fields are
        // already built by this point, but they read descriptionInput only when an edit fires.
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.descriptionInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.descriptionInput.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the full pass it requests reads those
        // fields.
        invalidateAll();
    }
    @Override
    public void setModel(@Nullable FormModel Model) {
        this.model = Model;
        synchronized(this) {
            // ORs in 0x1 and leaves a pending 0x2 in place, so watchers still get attached if a
            // full pass is owed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
