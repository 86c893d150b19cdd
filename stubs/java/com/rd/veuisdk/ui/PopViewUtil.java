// Stand-in for the video SDK (com.rd): a hint bubble over a view; tapping it calls back.
package com.rd.veuisdk.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class PopViewUtil {
    private PopViewUtil() {
    }

    public static void showPopupWindowStyle(View anchor, boolean top, boolean arrow, int width, boolean dismissOnTouch, int x,
                                            final CallBack callBack, int textId, double ratio) {
        TextView text = new TextView(anchor.getContext());
        text.setText(textId);
        final PopupWindow pop = new PopupWindow(text, width, -2, true);
        text.setOnClickListener(v -> {
            pop.dismiss();
            if (callBack != null) callBack.onClick();
        });
        pop.showAsDropDown(anchor, x, 0);
    }

    public interface CallBack {
        void onClick();
    }
}
