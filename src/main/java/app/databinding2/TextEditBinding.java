/*
 * Base binding for a form with a save button and two TextInputEditText fields, plus a bindable
 * AccountForm model. Subclasses pass the mapped views to the constructor and implement setModel;
 * getModel returns whatever was last stored in mModel, or null.
 */
package app.databinding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText confirmInput;
    @Bindable
    protected tech.selrodor.videoediting.ui.model.AccountForm mModel;

    protected TextEditBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button saveButton
        , com.google.android.material.textfield.TextInputEditText textInput
        , com.google.android.material.textfield.TextInputEditText secondaryInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        // The constructor's textInput and secondaryInput arguments are stored as passwordInput and
        // confirmInput.
        this.passwordInput = textInput;
        this.confirmInput = secondaryInput;
    }
    public abstract void setModel(@Nullable tech.selrodor.videoediting.ui.model.AccountForm model);
    @Nullable
    public tech.selrodor.videoediting.ui.model.AccountForm getModel() {
        return mModel;
    }
}
