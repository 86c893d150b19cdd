// Stand-in for the video SDK (com.rd): a timeline with a label.
package com.rd.veuisdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.rd.veuisdk.videoeditor.widgets.TimelineHorizontalScrollView;

public class TimeLine extends TimelineHorizontalScrollView {
    private String text;

    public TimeLine(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setText(String text) {
        this.text = text;
        setContentDescription(text);
    }
}
