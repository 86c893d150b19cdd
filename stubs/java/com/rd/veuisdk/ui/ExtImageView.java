// Stand-in for the video SDK (com.rd): its image view, a plain ImageView.
package com.rd.veuisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExtImageView extends ImageView {
    public ExtImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
