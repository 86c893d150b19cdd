// Stand-in for the video SDK (com.rd): the live anchor's settings.
package com.rd.recorder;

public interface IAnchor {
    boolean canRepush();
}
