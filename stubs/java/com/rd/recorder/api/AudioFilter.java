// Stand-in for the video SDK (com.rd): an audio filter applied while recording.
package com.rd.recorder.api;

public interface AudioFilter {
    void process(byte[] pcm, int length);
}
