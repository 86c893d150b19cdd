package com.talralio.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of labels of which exactly one is checked. A tap checks the label and tells the listener
 * its index; setCheckedId checks one without telling the listener.
 */
public class ExtRadioGroup extends LinearLayout {
    private OnItemChangeListener listener;
    private int checkedId = -1;

    public ExtRadioGroup(Context context) {
        super(context);
    }

    public ExtRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the labels, one per index in the order given, and checks the one at checkedId.
     */
    public void setItems(int checkedId, String... labels) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            final int index = i;
            item.setOnClickListener(v -> {
                if (index != this.checkedId) {
                    setCheckedId(index);
                    if (listener != null) {
                        listener.onItemChanged(index);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCheckedId(checkedId);
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean checked = i == checkedId;
            item.setSelected(checked);
            item.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
            item.setBackgroundColor(checked ? Color.rgb(0xE5, 0x39, 0x35) : Color.TRANSPARENT);
        }
    }

    public interface OnItemChangeListener {
        void onItemChanged(int index);
    }
}
