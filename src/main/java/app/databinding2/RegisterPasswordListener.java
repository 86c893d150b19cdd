/*
 * Inverse-binding callback that copies the current text of a RegisterBindingImpl's password view
 * into its ContactInfo each time data binding reports an edit.
 */
package app.databinding2;

class RegisterPasswordListener implements androidx.databinding.InverseBindingListener {
    final RegisterBindingImpl binding;

    RegisterPasswordListener(RegisterBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Writes the edited text of passwordInput back into the model
        java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
        // The model is fetched at each change, so edits follow whichever ContactInfo is bound at
        // that moment. A null model drops the edit.
        tech.selrodor.videoediting.ui.model.ContactInfo commentModel = binding.commentModel;
        boolean commentModelNotNull = false;

        commentModelNotNull = (commentModel) != (null);
        if (commentModelNotNull) {

            commentModel.setName(((java.lang.String) (textString)));
        }
    }
}
