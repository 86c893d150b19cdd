// Stand-in for the video SDK (com.rd): the camera's GL view. No GL here: it drives its renderer's surface and frame calls.
package com.rd.recorder.widget;

import android.content.Context;
import android.view.View;

import com.rd.recorder.GL2Renderer;

public class GLSurfaceView extends View {
    private GL2Renderer renderer;
    private int textureId;

    public GLSurfaceView(Context context, boolean fileResources) { super(context); }

    public void setRenderer(GL2Renderer renderer) { this.renderer = renderer; }

    public void setTextureId(int textureId) { this.textureId = textureId; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderer != null) renderer.onSurfaceCreated(null, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (renderer != null) renderer.onSurfaceChanged(null, w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (renderer != null) renderer.onSurfaceDestroyed(null);
        super.onDetachedFromWindow();
    }

    public void requestRender() {
        if (renderer != null) renderer.onDrawFrame(null);
    }
}
