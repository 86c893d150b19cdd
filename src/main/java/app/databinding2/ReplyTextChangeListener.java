/*
 * Inverse-binding callback that copies the current text of a RegisterBindingImpl's email view into
 * its ContactInfo each time data binding reports an edit.
 */
package app.databinding2;

class ReplyTextChangeListener implements androidx.databinding.InverseBindingListener {
    final RegisterBindingImpl binding;

    ReplyTextChangeListener(RegisterBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Writes the edited text of emailInput back into the model
        java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
        // The model is fetched at each change, so edits go to whichever ContactInfo is bound now.
        // A null model drops the edit.
        tech.selrodor.videoediting.ui.model.ContactInfo commentModel = binding.commentModel;
        boolean commentModelNotNull = false;

        commentModelNotNull = (commentModel) != (null);
        if (commentModelNotNull) {

            commentModel.setPhone(((java.lang.String) (textString)));
        }
    }
}
