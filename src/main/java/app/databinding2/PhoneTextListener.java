/*
 * Copies the text of the binding's confirmInput into the form's email each time the inverse
 * binding fires. When mForm is null, the edit is not stored.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ContactForm;

class PhoneTextListener implements InverseBindingListener {
    final ContactFormBindingImpl binding;

    PhoneTextListener(ContactFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.mForm.email
        //         is binding.mForm.setEmail((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.confirmInput);
        // localize variables for thread safety
        // binding.mForm
        ContactForm form = binding.mForm;
        // binding.mForm != null
        boolean formJavaLangObjectNull = false;



        // The check uses the local copy, so the same form reference is tested and then written.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {




            form.setEmail(((java.lang.String) (text)));
        }
    }
}
