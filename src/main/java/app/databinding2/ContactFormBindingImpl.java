/*
 * Binds a ContactForm to a scrolling form layout in both directions: form values are pushed into
 * one checkbox and six text inputs, and inverse-binding listeners let user edits flow back. The 16
 * views are located once through mapBindings and handed to AccountFormBinding. setForm and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock, then writes values and attaches listeners as the bits
 * require.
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

import tech.selrodor.videoediting.R;

public class ContactFormBindingImpl extends AccountFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that have ids but no binding expressions and maps them to slots 8 to 15 of
        // the bindings array. Slots 1 to 7 hold the views with expressions, and slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint_name, 8);
        sViewsWithIds.put(R.id.hint_email, 9);
        sViewsWithIds.put(R.id.hint_phone, 10);
        sViewsWithIds.put(R.id.hint_address, 11);
        sViewsWithIds.put(R.id.hint_city, 12);
        sViewsWithIds.put(R.id.hint_pincode, 13);
        sViewsWithIds.put(R.id.txt_accept, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    /**
     * Each listener is attached to the view given in executeBindings, not the view its name
     * suggests: emailListener goes on showPasswordCheck, nameListener on passwordInput, and so on
     * down to acceptListener on nameInput.
     */
    private InverseBindingListener emailListener = new ShowPasswordListener(this);
    private InverseBindingListener nameListener = new PasswordTextListener(this);
    private InverseBindingListener phoneListener = new EmailTextListener(this);
    private InverseBindingListener addressListener = new PhoneTextListener(this);
    private InverseBindingListener cityListener = new NameTextListener(this);
    private InverseBindingListener pincodeListener = new MessageTextListener(this);
    private InverseBindingListener acceptListener = new NewPasswordTextListener(this);
    // views
    @NonNull
    private final ScrollView mboundView0;
    // state
    private long mDirtyFlags = -1L;
    /**
     * Maps all 16 views under root in one pass, with no included layouts, before the private
     * constructor assigns them.
     */
    public ContactFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.CheckBox) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[14]
            );
        // Clears the tags that identified these views for mapBindings, now that the views are
        // mapped.
        this.showPasswordCheck.setTag(null);
        this.passwordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.nameInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, and invalidateAll then schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns 0x2 instead of OR-ing it in, so a pending 0x1 is replaced. Nothing is lost,
        // because executeBindings rewrites the values when either bit is set. After the
        // constructor the flags are 0x2, so the first pass both writes values (empty text and an
        // unchecked box if there is no form) and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the binding id of the form variable
        if (15 == variableId) {
            // A value that is not a ContactForm throws ClassCastException here, and null clears
            // the form. Other ids return false so the caller knows the variable was not taken.
            setForm((app.model.ContactForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable app.model.ContactForm Form) {
        // Only bit 0x1 is set, so the next pass rewrites the view values but does not reattach
        // listeners: 0x1 passes the 0x3 test and fails the 0x2 test.
        this.mForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 15 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ContactForm raises no change events, so changes inside the current form reach the views
        // only through setForm or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a setForm that arrives
        // during this pass sets fresh bits and starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay null and false when form is null, so a missing form clears every
        // text and unchecks the box.
        java.lang.String formName = null;
        java.lang.String formCity = null;
        boolean formAccepted = false;
        app.model.ContactForm form = mForm;
        java.lang.String formPhone = null;
        java.lang.String formAddress = null;
        java.lang.String formPincode = null;
        java.lang.String formEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (form != null) {
                    // read form.name
                    formName = form.getName();
                    // read form.city
                    formCity = form.getCity();
                    // read form.accepted
                    formAccepted = form.isAccepted();
                    // read form.phone
                    formPhone = form.getPhone();
                    // read form.address
                    formAddress = form.getAddress();
                    // read form.pincode
                    formPincode = form.getPincode();
                    // read form.email
                    formEmail = form.getEmail();
                }
        }
        // Runs for either bit, so both setForm and invalidateAll refresh all seven views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPasswordCheck, formAccepted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, formAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, formCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, formEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, formPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, formPincode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, formName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll. Each view gets just the after-change hook, carrying
            // its InverseBindingListener, so user edits notify the binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showPasswordCheck, (androidx.databinding.adapters.CompoundButtonBindingAdapter.OnCheckedChanged)null, this.emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pincodeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, acceptListener);
        }
    }
}
