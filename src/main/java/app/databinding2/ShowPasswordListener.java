/*
 * Copies the checked state of showPasswordCheck into the form's accepted flag each time the
 * inverse binding fires. When mForm is null, the state is not stored.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;

import app.model.ContactForm;

class ShowPasswordListener implements InverseBindingListener {
    final ContactFormBindingImpl binding;

    ShowPasswordListener(ContactFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of binding.mForm.accepted
        //         is binding.mForm.setAccepted((boolean) checked)
        boolean checked = binding.showPasswordCheck.isChecked();
        // localize variables for thread safety
        // binding.mForm
        ContactForm form = binding.mForm;
        // binding.mForm != null
        boolean formJavaLangObjectNull = false;



        // The check uses the local copy, so the same form reference is tested and then written.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {




            form.setAccepted(((boolean) (checked)));
        }
    }
}
