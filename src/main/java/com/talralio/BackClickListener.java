package com.talralio;

import android.content.DialogInterface;

/**
 * Any dialog button goes through the activity's normal back handling.
 */
class BackClickListener implements DialogInterface.OnClickListener {
    final TrimActivity activity;

    BackClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
