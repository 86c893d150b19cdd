/*
 * Builds a loading dialog in code, with no layout file: a centred vertical column holding a
 * spinner and, when given, a white message. newInstance keeps the message in the fragment's
 * arguments so it is still there when the fragment is recreated, and onCreateDialog reads it back.
 */
package tech.selrodor.videoediting.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner, with the message under it when there is one. It cannot be cancelled by the user;
 * the code that showed it dismisses it.
 */
public class LoaderDialog extends DialogFragment {
    private static final String MESSAGE = "message";

    public static LoaderDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        LoaderDialog dialog = new LoaderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(requireContext()));
        // Missing arguments or a null message leave the text out, so newInstance(null) shows a
        // bare spinner.
        String message = getArguments() == null ? null : getArguments().getString(MESSAGE);
        if (message != null) {
            TextView text = new TextView(requireContext());
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the spinner and text visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Set on the fragment, so back presses and taps outside do not close the dialog.
        setCancelable(false);
        return dialog;
    }
}
