// Stand-in for the video SDK (com.rd): the camera renderer. No GL here: it owns a SurfaceTexture, keeps filter settings and passes each event to its callback.
package com.rd.recorder;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2Renderer {
    private final RendererCallback callback;
    private SurfaceTexture surfaceTexture;
    private boolean paused, frameAvailable, facingFront;
    private int[] filters = {0}, colorEffects = {0};
    private int[] outputConfig;
    private String filterPath;
    public boolean flipped;
    public int textureId, frameBufferId;

    public GL2Renderer(RendererCallback callback, String resources) { this.callback = callback; }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        textureId = 1;
        surfaceTexture = new SurfaceTexture(textureId);
        callback.onSurfaceCreated(this, surfaceTexture, null, textureId);
        callback.onSurfaceTextureReady(this, surfaceTexture, null, textureId);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) { callback.onSizeChanged(this, textureId); }

    public void onDrawFrame(GL10 gl) {
        if (paused || surfaceTexture == null) return;
        FrameRequest request = new FrameRequest();
        request.textureId = textureId;
        renderFrame(request);
    }

    public void renderFrame(FrameRequest request) {
        callback.onDrawFrame(this, null, surfaceTexture, request);
        callback.onFrameRequested(this, null, surfaceTexture, request);
        callback.onRendererEvent(this, 1);
    }

    public void onSurfaceDestroyed(GL10 gl) {
        callback.onSurfaceDestroyed(this);
        callback.onRendererReleased(this);
    }

    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }

    public int getTextureId() { return textureId; }

    public void prepareView() {
    }

    public void requestRender() {
        if (frameAvailable) onDrawFrame(null);
    }

    public void requestTextureUpdate(boolean update) { frameAvailable = update; }

    public void setFrameAvailable(boolean available) { frameAvailable = available; }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void release() {
        if (surfaceTexture != null) surfaceTexture.release();
        surfaceTexture = null;
    }

    public void setFacingFront(boolean front) { facingFront = front; }

    public void setOutputConfig(int[] config) { outputConfig = config; }

    public void setFilters(int[] ids) { filters = ids; }

    public int getFilterId() { return filters.length > 0 ? filters[0] : 0; }

    public void setFilterPath(String path) { filterPath = path; }

    public void setBlendFilters(int[] left, int[] right, double progress) { filters = progress < 0.5 ? left : right; }

    public void setTransitionFilters(String leftPath, int[] left, String rightPath, int[] right, double progress) {
        filterPath = progress < 0.5 ? leftPath : rightPath;
        filters = progress < 0.5 ? left : right;
    }

    public void setColorEffects(int[] ids) { colorEffects = ids; }

    public int getColorEffect() { return colorEffects.length > 0 ? colorEffects[0] : 0; }

    public void setColorEffectTransition(int[] left, int[] right, double progress) { colorEffects = progress < 0.5 ? left : right; }

    /** Renderer events. Implementers use one of two sets of names for the same four events; both are called. */
    public interface RendererCallback {
        default void onSurfaceCreated(GL2Renderer renderer, SurfaceTexture texture, EGLContext context, int textureId) {
        }

        default void onSurfaceTextureReady(GL2Renderer renderer, SurfaceTexture texture, EGLContext context, int textureId) {
        }

        default void onSizeChanged(GL2Renderer renderer, int textureId) {
        }

        default void onRendererEvent(GL2Renderer renderer, int event) {
        }

        default void onDrawFrame(GL2Renderer renderer, EGLContext context, SurfaceTexture texture, FrameRequest request) {
        }

        default void onFrameRequested(GL2Renderer renderer, EGLContext context, SurfaceTexture texture, FrameRequest request) {
        }

        default void onSurfaceDestroyed(GL2Renderer renderer) {
        }

        default void onRendererReleased(GL2Renderer renderer) {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onDestroy() {
        }
    }
}
