package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.ui.model.ProfileDetails;

// Writes text edited in the last name field back into the bound model.
class ProfileLastNameListener implements InverseBindingListener {
  final ProfileEditBindingImpl binding;

  ProfileLastNameListener(ProfileEditBindingImpl binding) {
    this.binding = binding;
  }

  /**
   * Called after each edit of the last name field; copies the whole current text into the model,
   * and drops the edit when no model is bound.
   */
  @Override
  public void onChange() {
    String lastNameInputgetTextString = TextViewBindingAdapter.getTextString(binding.lastNameInput);
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    ProfileDetails model = binding.mModel;

    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      model.setLastName(lastNameInputgetTextString);
    }
  }
}
