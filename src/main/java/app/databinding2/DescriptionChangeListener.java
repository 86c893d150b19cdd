/*
 * Copies the description input's text into the binding's FormModel through setResetCode on each
 * edit. ResetFormBindingImpl creates it with itself as the binding, so the input and the current
 * model are read when the edit happens.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import tech.selrodor.videoediting.ui.model.FormModel;

class DescriptionChangeListener implements InverseBindingListener {
    @Override
    public void onChange() {
        // Writes the edited description text back into the model
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.descriptionInput);
        // binding.model
        FormModel model = binding.model;
        // binding.model != null
        boolean modelNotNull;

        modelNotNull = (model) != (null);
        // With no model set, the edit is dropped and the text stays only in the view.
        if (modelNotNull) {
            model.setResetCode(((java.lang.String) (text)));
        }
    }
    final ResetFormBindingImpl binding;
    DescriptionChangeListener(ResetFormBindingImpl binding) {
        this.binding = binding;
    }
}
