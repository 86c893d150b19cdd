// Stand-in for the video SDK (com.rd): a timed piece of an animation (start/end in ms, its file).
package com.rd.vecore.utils.segment;

public class Segment {
    private final float start, end;
    private final String path;

    public Segment(float start, float end, String path) {
        this.start = start;
        this.end = end;
        this.path = path;
    }

    public float getStart() { return start; }

    public float getEnd() { return end; }

    public String getPath() { return path; }
}
