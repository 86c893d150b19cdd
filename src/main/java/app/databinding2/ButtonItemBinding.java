/*
 * Abstract data-binding base for a layout holding one button. It keeps the button view and a
 * bindable ContactInfo named commentModel, which a concrete subclass stores and rebinds through
 * setCommentModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.ui.model.ContactInfo;

public abstract class ButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @Bindable
    protected ContactInfo commentModel;

    protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Subclasses must keep the value in commentModel so that getCommentModel returns it.
     */
    public abstract void setCommentModel(@Nullable ContactInfo commentModel);

    @Nullable
    public ContactInfo getCommentModel() {
        return commentModel;
    }
}
