/*
 * Inverse-binding callback. When data binding reports an edit in the bound text view, it copies
 * that view's current text into the ContactInfo held by a RegisterBindingImpl.
 */
package app.databinding2;

class CommentTextChangeListener implements androidx.databinding.InverseBindingListener {
    final RegisterBindingImpl binding;

    CommentTextChangeListener(RegisterBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Writes the edited text of nameInput back into the model
        java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.nameInput);
        // The model is read from the binding at each change, so edits reach whichever ContactInfo
        // is bound now. When no model is bound, the edited text is dropped.
        tech.selrodor.videoediting.ui.model.ContactInfo commentModel = binding.commentModel;
        boolean commentModelNotNull = false;

        commentModelNotNull = (commentModel) != (null);
        if (commentModelNotNull) {

            commentModel.setEmail(((java.lang.String) (textString)));
        }
    }
}
