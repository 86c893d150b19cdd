// Stand-in for the video SDK (com.rd): the renderer's canvas, a plain android Canvas.
package com.rd.vecore.graphics;

import android.graphics.Bitmap;

public class Canvas extends android.graphics.Canvas {
    public Canvas(Bitmap bitmap) { super(bitmap); }
}
