// Stand-in for the video SDK (com.rd): its loading and alert dialogs, plain android dialogs.
package com.rd.veuisdk.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class SysAlertDialog {
    private static ProgressDialog loading;

    private SysAlertDialog() {
    }

    public static void showLoadingDialog(Context context, int messageId) { showLoadingDialog(context, context.getString(messageId)); }

    public static void showLoadingDialog(Context context, String message) {
        cancelLoadingDialog();
        loading = ProgressDialog.show(context, null, message, true, false);
    }

    public static void cancelLoadingDialog() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public static Dialog createAlertDialog(Context context, String title, String message, String positive,
                                           DialogInterface.OnClickListener onPositive, String negative,
                                           DialogInterface.OnClickListener onNegative, boolean cancelable,
                                           DialogInterface.OnCancelListener onCancel) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative).setCancelable(cancelable).setOnCancelListener(onCancel).create();
    }
}
