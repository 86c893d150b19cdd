/*
 * Two-way binding for a registration form: four TextInputEditText fields show the strings of a
 * ContactInfo model, and edits flow back to the model through InverseBindingListener objects
 * attached as text watchers. setCommentModel stores the model, sets bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2. executeBindings copies the model strings into the inputs when either
 * bit is set, and attaches the four watchers only when bit 0x2 is set. The listeners hold this
 * binding and read its inputs and model, so those input fields are package-visible.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ContactInfo;

public class RegisterBindingImpl extends ButtonItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the register button, slot 5, is found by id; slots 0 to 4 are found by binding
        // tags.
        sViewsWithIds.put(R.id.btn_reg, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * Package-private rather than private, so listener classes in this package can read the text.
     */
    @NonNull
    final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    final com.google.android.material.textfield.TextInputEditText passwordInput;
    @NonNull
    final com.google.android.material.textfield.TextInputEditText confirmInput;
    // listeners
    private InverseBindingListener nameListener = new CommentTextChangeListener(this);
    private InverseBindingListener emailListener = new ReplyTextChangeListener(this);
    private InverseBindingListener passwordListener = new RegisterPasswordListener(this);
    private InverseBindingListener confirmListener = new  RegisterFieldListener(this);
    /**
     * Starts with every bit set; invalidateAll then narrows it to 0x2, so the first rebind
     * attaches the watchers.
     */
    private long mDirtyFlags = -1L;

    public RegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the button goes to ButtonItemBinding; the root scroll view and the four inputs stay
        // in this class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.nameInput.setTag(null);
        this.emailInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.passwordInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.passwordInput.setTag(null);
        this.confirmInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.confirmInput.setTag(null);
        setRootTag(root);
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
        // Id 15 is the only accepted variable; other ids return false.
        if (15 == variableId) {
            setCommentModel((ContactInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentModel(@Nullable ContactInfo CommentModel) {
        // Assigns the superclass field directly. The listeners read that same field, so replacing
        // the model sends later edits to the new object.
        this.commentModel = CommentModel;
        synchronized(this) {
            // Bit 0x1 makes the next rebind rewrite all four inputs without reattaching the
            // watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
        // Read once, so all four inputs come from the same model in this pass.
        tech.selrodor.videoediting.ui.model.ContactInfo commentModel = this.commentModel;
        java.lang.String commentModelPhone = null;
        java.lang.String commentModelEmail = null;
        java.lang.String commentModelName = null;
        java.lang.String commentModelAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all four strings null, which clears every input.
                if (commentModel != null) {
                    // read commentModel.phone
                    commentModelPhone = commentModel.getPhone();
                    // read commentModel.email
                    commentModelEmail = commentModel.getEmail();
                    // read commentModel.name
                    commentModelName = commentModel.getName();
                    // read commentModel.address
                    commentModelAddress = commentModel.getAddress();
                }
        }
        // Mask 0x3 covers both a model change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, commentModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, commentModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, commentModelName);
            // confirmInput receives the address, matching what RegisterFieldListener writes back
            // when that input changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, commentModelAddress);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // text watchers are attached only on a full rebind
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener) this.passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener) this.confirmListener);
        }
    }
}
