/*
 * Copies the text of the binding's newPasswordInput into the form's city each time the inverse
 * binding fires. When no form is bound, the edit is not stored anywhere.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ContactForm;

class EmailTextListener implements InverseBindingListener {
    final ContactFormBindingImpl binding;

    EmailTextListener(ContactFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.mForm.city
        //         is binding.mForm.setCity((java.lang.String) text)
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.newPasswordInput);
        // localize variables for thread safety
        // binding.mForm
        ContactForm form = binding.mForm;
        // binding.mForm != null
        boolean formJavaLangObjectNull = false;


        // The form is checked after being read into a local, so the same reference is tested and
        // written.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {




            form.setCity(((java.lang.String) (text)));
        }
    }
}
