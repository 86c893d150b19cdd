// Stand-in for the video SDK (com.rd): the on-screen text builder base of the camera.
package com.rd.veuisdk.manager;

public class VEOSDBuilder {
    public enum OSDState {
        header, end
    }
}
