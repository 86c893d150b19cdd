// Stand-in for the video SDK (com.rd): camera and encoder settings of a recording.
package com.rd.recorder;

import java.io.Serializable;

public class CameraSettings {
    private VideoConfig2 videoConfig = new VideoConfig2();
    private AudioConfig audioConfig = new AudioConfig();
    private boolean front = true, beautify, lowBeautify, lowPreview, frontMirror, autoFocus, autoFocusRecording, hw = true;
    private int beautifyLevel, exposureCompensation;

    /** Takes the video and audio settings out of a recorder config (its getVideoConfig/getAudioConfig). */
    public void applyConfig(Serializable config) {
        Object v = read(config, "getVideoConfig"), a = read(config, "getAudioConfig");
        if (v instanceof VideoConfig2) videoConfig = new VideoConfig2(((VideoConfig2) v).getParams());
        if (a instanceof AudioConfig) audioConfig = new AudioConfig(((AudioConfig) a).getParams());
    }

    private static Object read(Object o, String getter) {
        try {
            java.lang.reflect.Method m = o.getClass().getDeclaredMethod(getter);
            m.setAccessible(true);
            return m.invoke(o);
        } catch (Exception e) {
            return null;
        }
    }

    public VideoConfig2 getVideoConfig() { return videoConfig; }

    public void setVideoConfig(VideoConfig2 c) { videoConfig = c; }

    public void setVideoSize(int w, int h) { videoConfig.setVideoSize(w, h); }

    public AudioConfig getAudioConfig() { return audioConfig; }

    public void setAudioEncodingParameters(int channels, int sampleRate, int bitRate) {
        audioConfig.setChannels(channels);
        audioConfig.setSampleRate(sampleRate);
        audioConfig.setBitrate(bitRate);
    }

    public int getKeyFrameTime() { return videoConfig.getKeyFrameTime(); }

    public boolean isEnableFront() { return front; }

    public void setEnableFront(boolean b) { front = b; }

    public boolean isEnableBeautify() { return beautify; }

    public void setEnableBeautify(boolean b) { beautify = b; }

    public boolean isEnableLowBeautify() { return lowBeautify; }

    public boolean isEnableLowPreview() { return lowPreview; }

    public int getBeautifyLevel() { return beautifyLevel; }

    public void setBeauitifyLevel(int level) { beautifyLevel = level; }

    public int getExposureCompensation() { return exposureCompensation; }

    public void setExposureCompensation(int value) { exposureCompensation = value; }

    public void setEnableFrontMirror(boolean b) { frontMirror = b; }

    public void setEnableAutoFocus(boolean b) { autoFocus = b; }

    public void setEnableAutoFocusRecording(boolean b) { autoFocusRecording = b; }

    public boolean isEnableHW() { return hw; }

    public void setEnableHW(boolean b) { hw = b; }
}
