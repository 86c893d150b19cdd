package com.talralio.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talralio.ui.ProgressDialog;

/**
 * Toasts and progress dialogs of the short-video screens.
 */
public class DialogFactory {

    /**
     * duration is Toast.LENGTH_SHORT or LENGTH_LONG; a title, when given, comes before the message.
     */
    public static void showToast(Context context, String title, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, title == null ? message : title + ": " + message, duration).show();
    }

    /**
     * Not shown yet; the caller shows it.
     */
    public static ProgressDialog createProgressDialog(Activity activity, CharSequence message,
                                                      boolean cancelable, boolean cancelOnTouchOutside) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message == null ? null : message.toString());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
