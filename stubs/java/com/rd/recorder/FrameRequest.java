// Stand-in for the video SDK (com.rd): a request to draw one frame (of a texture).
package com.rd.recorder;

public class FrameRequest {
    public int textureId;
}
