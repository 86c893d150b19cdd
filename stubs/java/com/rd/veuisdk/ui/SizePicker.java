// Stand-in for the video SDK (com.rd): a ruler of sticker sizes (scale factor "disf" 0.5..3 over its width).
package com.rd.veuisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SizePicker extends View {
    private static final float MIN = 0.5f, MAX = 3f;
    private static final int WIDTH = 500;

    public SizePicker(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getNeedMinWidth() { return WIDTH; }

    /** Position (px) of a scale factor. */
    public int setDisf(float disf) { return Math.round((Math.max(MIN, Math.min(MAX, disf)) - MIN) / (MAX - MIN) * WIDTH); }

    /** {position, scale factor} at a position. */
    public double[] getInfo(int position) { return new double[]{position, MIN + (MAX - MIN) * position / (double) WIDTH}; }

    /** The scale factor for a text size in dp (16 dp = 1). */
    public float textToDisf(int dp) { return dp / 16f; }
}
