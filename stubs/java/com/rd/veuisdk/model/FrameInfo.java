// Stand-in for the video SDK (com.rd): one frame of a sticker style (its time and picture file).
package com.rd.veuisdk.model;

public class FrameInfo {
    public int time;
    public String pic;
}
