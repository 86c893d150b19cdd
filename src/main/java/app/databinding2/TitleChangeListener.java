/*
 * Copies the title input's text into the binding's FormModel through setPassword on each edit, and
 * does nothing while no model is set. ResetFormBindingImpl creates it and attaches it to
 * titleInput during a full binding pass.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import tech.selrodor.videoediting.ui.model.FormModel;

class TitleChangeListener implements InverseBindingListener {
    @Override
    public void onChange() {
        // Writes the edited title text back into the model
        java.lang.String text = TextViewBindingAdapter.getTextString(binding.titleInput);
        // binding.model
        FormModel model = binding.model;
        // binding.model != null
        boolean modelNotNull;

        modelNotNull = (model) != (null);
        if (modelNotNull) {
            model.setPassword(((java.lang.String) (text)));
        }
    }
    final ResetFormBindingImpl binding;
    TitleChangeListener(ResetFormBindingImpl binding) {
        this.binding = binding;
    }
}
