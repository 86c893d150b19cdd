// Stand-in for the video SDK (com.rd): receives the camera texture for custom drawing.
package com.rd.recorder.api;

public interface IRecorderTextureCallBack {
    int onDrawFrame(int textureId, int width, int height);
}
