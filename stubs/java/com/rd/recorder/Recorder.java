// Stand-in for the video SDK (com.rd): the maker's video encryption marks; with no licence nothing is encrypted (0 = plain / not done).
package com.rd.recorder;

public final class Recorder {
    private Recorder() {
    }

    public static int apiIsRDEncyptVideo(String path) { return 0; }

    public static int apiRDVideoEncypt(String path) { return 0; }
}
