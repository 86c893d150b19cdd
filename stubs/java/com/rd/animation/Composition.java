// Stand-in for the video SDK (com.rd): an animation's bounds, frame range, images and layer names.
package com.rd.animation;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Composition {
    private final Rect bounds;
    private final float startFrame, endFrame;
    private final Map<String, ImageAsset> images = new HashMap<>();
    private final List<String> layers = new ArrayList<>();
    private boolean clipToBounds;

    public Composition(Rect bounds, float startFrame, float endFrame) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Rect getBounds() { return bounds; }

    public float getStartFrame() { return startFrame; }

    public float getEndFrame() { return endFrame; }

    public Map<String, ImageAsset> getImages() { return images; }

    public List<String> getLayers() { return layers; }

    public void setClipToBounds(boolean clip) { clipToBounds = clip; }
}
