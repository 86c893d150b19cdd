package tech.selrodor.videoediting.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import tech.selrodor.videoediting.R;

/**
 * Long-press menu of a comment: reply, copy or delete. The chosen option goes to the listener as
 * its id, 1, 2 or 3 in that order.
 */
public class CommentOptionsDialog extends DialogFragment {
    private OnOptionClickListener listener;

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = {getString(R.string.reply), getString(R.string.copy_comment), getString(R.string.delete_comment)};
        return new AlertDialog.Builder(requireContext())
                .setItems(options, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionClicked(which + 1);
                    }
                })
                .create();
    }

    public interface OnOptionClickListener {
        void onOptionClicked(int optionId);
    }
}
