/*
 * Copies the text of the binding's phoneInput into the form's pincode each time the inverse
 * binding fires. When mForm is null, the edit is not stored.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ContactForm;

class MessageTextListener implements InverseBindingListener {
    final ContactFormBindingImpl binding;

    MessageTextListener(ContactFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.mForm.pincode
        //         is binding.mForm.setPincode((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.phoneInput);
        // localize variables for thread safety
        // binding.mForm
        ContactForm form = binding.mForm;
        // binding.mForm != null
        boolean formJavaLangObjectNull = false;





        // The check uses the local copy, so the same form reference is tested and then written.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {




            form.setPincode(((java.lang.String) (text)));
        }
    }
}
