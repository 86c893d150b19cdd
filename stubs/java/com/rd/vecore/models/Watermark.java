// Stand-in for the video SDK (com.rd): watermark show modes.
package com.rd.vecore.models;

public class Watermark {
    public static final int MODE_DEFAULT = 0;
}
