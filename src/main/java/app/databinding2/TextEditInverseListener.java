package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Copies the text of passwordInput back into the model's old password whenever the input changes.
 */
class TextEditInverseListener implements InverseBindingListener{
    final ChangePasswordBindingImpl binding;
    TextEditInverseListener(ChangePasswordBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void onChange() {
            // Inverse of model.value
            java.lang.String modelValue = TextViewBindingAdapter.getTextString(binding.passwordInput);
            // is model not null
            boolean modelJavaLangObjectNull = false;
            // model
            tech.selrodor.videoediting.ui.model.AccountForm model = binding.mModel;



            // With no model set, the typed text is dropped.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setOldPassword(((java.lang.String) (modelValue)));
            }
    }
}
