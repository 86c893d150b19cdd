// Stand-in for the video SDK (com.rd): a text watermark, kept as given.
package com.rd.veuisdk.manager;

import android.content.Context;
import android.graphics.RectF;

public class TextWatermarkBuilder {
    private final String path;
    private String content;
    private int textSize, textColor, shadowColor;
    private RectF showRect;

    public TextWatermarkBuilder(Context context, String path) { this.path = path; }

    public TextWatermarkBuilder setWatermarkContent(String s) { content = s; return this; }

    public TextWatermarkBuilder setTextSize(int size) { textSize = size; return this; }

    public TextWatermarkBuilder setTextColor(int color) { textColor = color; return this; }

    public TextWatermarkBuilder setTextShadowColor(int color) { shadowColor = color; return this; }

    public TextWatermarkBuilder setShowRect(RectF rect) { showRect = rect; return this; }
}
