package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.ui.model.AccountForm;

/**
 * Copies confirmInput's text into binding.model through setNewPassword on every edit of the
 * field.
 */
class ConfirmInputListener implements InverseBindingListener {
    final ChangePasswordBindingImpl binding;

    ConfirmInputListener(ChangePasswordBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.model.getNewPassword()
        //         is binding.model.setNewPassword((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.confirmInput);
        // localize variables for thread safety
        // binding.model
        AccountForm model = binding.mModel;
        // binding.model != null
        boolean modelJavaLangObjectNull = false;




        // If no model is set, the typed text is not stored anywhere.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.setNewPassword(((java.lang.String) (text)));
        }
    }
}
