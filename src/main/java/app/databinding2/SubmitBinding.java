/*
 * Declares an abstract binding that exposes a submit button and a title text input as public final
 * views and holds a bindable FormModel that subclasses set through setModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import tech.selrodor.videoediting.ui.model.FormModel;

public abstract class SubmitBinding extends ViewDataBinding{
    // bind data
    @Bindable
    protected FormModel model;

    /**
     * Both views are assigned here once and cannot be replaced afterwards.
     */
    protected SubmitBinding(Object localFields, View root, int localFieldCount, Button submitButton, TextInputEditText inputField) {
        super(localFields, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleInput = inputField;

    }
    @Nullable
    public FormModel getModel() {
        return model;
    }

    /**
     * Each subclass decides how a new model is stored and rebound.
     */
    public abstract void setModel(@Nullable FormModel model);

    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText titleInput;


}
