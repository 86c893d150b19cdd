/*
 * Carries edits from FieldEditBindingImpl's text input to its model. The binding creates one
 * instance and registers it as the field's watcher on a full refresh.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.ui.model.ValueHolder;

// Writes text edited in the input field back into the bound model.
class FieldTextListener implements InverseBindingListener {
  final FieldEditBindingImpl binding;

  FieldTextListener(FieldEditBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    // Reads the field's current text as a String when the change fires.
    String textInputgetTextString = TextViewBindingAdapter.getTextString(binding.textInput);
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    ValueHolder model = binding.mModel;

    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      model.setValue(textInputgetTextString);
    }
  }
}
