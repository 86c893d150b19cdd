// Stand-in for the video SDK (com.rd): the root layer; this stand-in has no renderer and draws nothing but keeps the progress.
package com.rd.animation.model.layer;

import com.rd.animation.AnimationDrawable;
import com.rd.animation.Composition;
import com.rd.vecore.graphics.Canvas;
import com.rd.vecore.graphics.Matrix;

import java.util.List;

public class CompositionLayer {
    private final Composition composition;
    private float progress;

    public CompositionLayer(AnimationDrawable drawable, List<String> resolved, List<String> layers, Composition composition) {
        this.composition = composition;
    }

    public static void prepareFrame() {
    }

    public void setProgress(float progress) { this.progress = progress; }

    public void draw(Canvas canvas, Matrix matrix, int alpha) {
    }
}
