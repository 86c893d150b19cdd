// Stand-in for the video SDK (com.rd): steps an animation through its frames.
package com.rd.animation.utils;

import android.animation.ValueAnimator;

import com.rd.animation.Composition;

public class FrameAnimator extends ValueAnimator {
    private Composition composition;
    private float frame;

    public void setComposition(Composition composition) {
        this.composition = composition;
        frame = composition.getStartFrame();
    }

    public void clearComposition() { composition = null; }

    public void setFrame(int frame) { this.frame = frame; }

    /** Where the current frame lies in the composition's range, 0..1. */
    public float getProgress() {
        if (composition == null) return 0f;
        float span = composition.getEndFrame() - composition.getStartFrame();
        return span <= 0 ? 0f : (frame - composition.getStartFrame()) / span;
    }
}
