// Stand-in for the video SDK (com.rd): a clip to edit with its range and crop.
package com.rd.veuisdk.manager;

import android.graphics.RectF;

public class EditObject {
    private String objectPath;
    private float startTime, endTime;
    private RectF cropRect;

    public EditObject(String path) { objectPath = path; }

    public String getObjectPath() { return objectPath; }

    public void setObjectPath(String path) { objectPath = path; }

    public void setStartTime(float s) { startTime = s; }

    public void setEndTime(float s) { endTime = s; }

    public void setCropRect(RectF rect) { cropRect = rect; }
}
