/*
 * Copies the text of the binding's passwordInput into the form's address each time the inverse
 * binding fires. When mForm is null, the edit is not stored.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ContactForm;

class PasswordTextListener implements InverseBindingListener {
    final ContactFormBindingImpl binding;

    PasswordTextListener(ContactFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.mForm.address
        //         is binding.mForm.setAddress((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.passwordInput);
        // localize variables for thread safety
        // binding.mForm
        ContactForm form = binding.mForm;
        // binding.mForm != null
        boolean formJavaLangObjectNull = false;




        // The check uses the local copy, so the same form reference is tested and then written.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {




            form.setAddress(((java.lang.String) (text)));
        }
    }
}
