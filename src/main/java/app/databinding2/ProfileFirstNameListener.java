/*
 * Pushes first name edits from ProfileEditBindingImpl's firstNameInput into that binding's current
 * ProfileDetails. The binding registers it on a full refresh, and it runs on each text change.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.ui.model.ProfileDetails;

// Writes text edited in the first name field back into the bound model.
class ProfileFirstNameListener implements InverseBindingListener {
  final ProfileEditBindingImpl binding;

  ProfileFirstNameListener(ProfileEditBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    // Captures the field's text as a String when the change fires.
    String firstNameInputgetTextString = TextViewBindingAdapter.getTextString(binding.firstNameInput);
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    ProfileDetails model = binding.mModel;

    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      model.setFirstName(firstNameInputgetTextString);
    }
  }
}
