/*
 * Inverse binding listener for RegisterBindingImpl that copies the confirm input's current text
 * into the bound ContactInfo's address each time that text changes.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.ui.model.ContactInfo;

class RegisterFieldListener implements InverseBindingListener {
    final RegisterBindingImpl owner;

    RegisterFieldListener(RegisterBindingImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        // pushes the confirm input's text back into commentModel.address
        String confirmInputInput = TextViewBindingAdapter.getTextString(owner.confirmInput);
        ContactInfo commentModel = owner.commentModel;
        boolean commentModelJavaLangObjectNull = (commentModel) != (null);
        // With no model bound, the edit is dropped and nothing is stored.
        if (commentModelJavaLangObjectNull) {
            commentModel.setAddress(confirmInputInput);
        }
    }
}
