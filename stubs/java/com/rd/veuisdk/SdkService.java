// Stand-in for the video SDK (com.rd): keeps the configurations that the app hands it.
package com.rd.veuisdk;

import com.rd.veuisdk.manager.CameraConfiguration;
import com.rd.veuisdk.manager.ExportConfiguration;
import com.rd.veuisdk.manager.TrimConfiguration;
import com.rd.veuisdk.manager.UIConfiguration;

public class SdkService {
    private ExportConfiguration exportConfig;
    private UIConfiguration uiConfig;
    private CameraConfiguration cameraConfig;
    private TrimConfiguration trimConfig;

    public void initConfiguration(ExportConfiguration export, UIConfiguration ui) {
        exportConfig = export;
        uiConfig = ui;
    }

    public void initConfiguration(CameraConfiguration camera) { cameraConfig = camera; }

    public void initTrimConfiguration(TrimConfiguration trim) { trimConfig = trim; }

    public ExportConfiguration getExportConfig() { return exportConfig; }

    public UIConfiguration getUIConfig() { return uiConfig; }

    public CameraConfiguration getCameraConfig() { return cameraConfig; }

    public TrimConfiguration getTrimConfig() { return trimConfig; }
}
