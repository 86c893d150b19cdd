// Stand-in for the video SDK (com.rd): an animated fragment's description (its folder).
package com.rd.vecore.models;

public class AEFragmentInfo {
    private final String path;

    public AEFragmentInfo(String path) { this.path = path; }

    public String getPath() { return path; }
}
