/*
 * Holds recorder settings for audio, video, camera and preview as a chainable object: nearly every
 * setter returns this. Both constructors run setDefault, which builds new AudioConfig and
 * VideoConfig2 objects and resets most flags. Adjust a config after constructing it, since any
 * later setDefault call wipes audio and video changes made earlier. copyFrom pulls another
 * instance's values into this one, and the protected getters let package or subclass code reach
 * the nested audio and video configs.
 */
package com.rd.recorder.api;

import com.rd.lib.utils.CoreUtils;
import com.rd.recorder.AudioConfig;
import com.rd.recorder.VideoConfig2;

import java.io.Serializable;

public class RecorderConfig implements Serializable {
    /**
     * setDefault replaces this object, and copyFrom may too, so a reference taken through
     * getAudioConfig can go stale after either call.
     */
    private AudioConfig audioConfig; //音频配置
    private VideoConfig2 videoConfig; //视频配置

    /**
     * Because both constructors call setDefault, this initializer is always overwritten by the
     * CoreUtils.hasJELLY_BEAN_MR2() result.
     */
    private boolean enableHW = true; //是否硬编
    private int bufferTime = 3000; //缓存时间
    private int beautifyLevel = 3; //美颜等级

    private boolean enableBeautify = true;  //是否使用美颜
    private boolean enableLowBeautify = false;  //是否使用低性能美颜
    private boolean enableFront = true; //是否开启前置摄像头
    private boolean enableFrontMirror = false; //前置摄像头是否使用镜像
    private boolean enableLowPreview = false; //是否使用低性能的预览模式
    private boolean enableRecordingHint = false;  //是否开启录制提示
    private boolean enableAutoFocus = false; //是否开启自动对焦

    private boolean enableAutoFocusRecording = false; //录制过程中开启自动对焦
    private boolean zOrderOnTop = true; //是否显示在顶部
    private boolean zOrderMediaOverlay = true; //是否作为媒体覆盖层显示
    /**
     * Starts false by Java default, but setDefault sets it to true, so every constructed instance
     * begins with stabilization on.
     */
    private boolean toggleVideoStabilization; //是否开启视频稳定功能
    private int exposureCompensation = 0;

    private String sourceRTSPUrl;

    /**
     * Same as RecorderConfig(false): defaults are prepared with useForVideo false.
     */
    public RecorderConfig() {
        this(false);
    }

    protected RecorderConfig setVideoConfig(VideoConfig2 config) {
        videoConfig = config;
        return this;
    }

    /**
     * The nested configs are rebuilt only when the source has one and isSame reports a difference.
     * If the source's config is null or matches, this instance keeps its own object. Scalar values
     * then go through the setters, so their checks still apply.
     */
    protected void copyFrom(RecorderConfig config) {

        // Builds a new AudioConfig from the source's params instead of storing the source's own
        // object.
        if (config.audioConfig != null && !config.audioConfig.isSame(audioConfig)) {
            audioConfig = new AudioConfig(config.audioConfig.getParams());
        }
        if (config.videoConfig != null && !config.videoConfig.isSame(videoConfig)) {
            videoConfig = new VideoConfig2(config.videoConfig.getParams());
        }
        this.enableHW = config.isEnableHW();
        // setBufferTime ignores non-positive values, so a source holding 0 leaves this instance's
        // buffer time unchanged.
        this.setBufferTime(config.bufferTime);
        this.setEnableBeautify(config.isEnableBeautify());
        this.setEnableLowBeautify(config.isEnableLowBeautify());
        this.setEnableFront(config.isEnableFront());
        this.setEnableFrontMirror(config.enableFrontMirror);
        this.setEnableLowPreview(config.enableLowPreview);
        this.setEnableLowBeautify(config.enableLowBeautify);
        this.setEnableRecordingHint(config.enableRecordingHint);
        this.setEnableAutoFocus(config.enableAutoFocus);
        this.setEnableAutoFocusRecording(config.enableAutoFocusRecording);
        this.setZOrderOnTop(config.zOrderOnTop);

        this.setZOrderMediaOverlay(config.zOrderMediaOverlay);
        this.setToggleVideoStabilization(config.toggleVideoStabilization);
        this.setExposureCompensation(config.exposureCompensation);
    }

    public RecorderConfig(boolean useForVideo) {
        setDefault(useForVideo);
    }


    protected VideoConfig2 getVideoConfig() {
        return videoConfig;
    }

    protected AudioConfig getAudioConfig() {
        return audioConfig;
    }

    //***************audio**************
    public RecorderConfig setAudioEncodingParameters(int channels, int sampleRate, int bitrate) {
        // Returns without error when there is no audio config, so the three values are simply not
        // applied.
        if (audioConfig == null)
            return this;
        audioConfig.setChannels(channels);
        audioConfig.setSampleRate(sampleRate);
        audioConfig.setBitrate(bitrate);
        return this;
    }

    public boolean isEnableHW() {
        return enableHW;
    }

    //***************video**************

    public RecorderConfig setVideoSize(int width, int height) {
        // No null check here, unlike the audio setter. This relies on setDefault having created a
        // VideoConfig2, and setVideoConfig can replace it with any value.
        videoConfig.setSize(width, height);
        return this;
    }

    public RecorderConfig setVideoBitrate(int bitrate) {
        videoConfig.setBitrate(bitrate);
        return this;
    }

    public RecorderConfig setVideoFrameRate(int framerate) {
        videoConfig.setFrameRate(framerate);
        return this;
    }

    public RecorderConfig setKeyFrameTime(int time) {
        videoConfig.setKeyFrameTime(time);
        return this;
    }

    //***************others**************

    /**
     * 设置默认值，如不进行设置，则使用默认值作为配置
     * 音频采用码率64K，采样率44100，单声道
     */
    public RecorderConfig setDefault(boolean useForVideo) {
        // A new AudioConfig is created on every call, so channels, sample rate or bitrate set
        // earlier are lost.
        audioConfig = new AudioConfig();
        // reset() runs first, and the explicit values below then override whatever it set.
        audioConfig.reset();
        audioConfig.setSampleRate(44100);
        audioConfig.setBitsPerSample(16);
        // 1024 * 64 = 65536, the 64K bitrate named in the doc comment.
        audioConfig.setBitrate(1024 * 64);
        audioConfig.setChannels(1);
        bufferTime = 3000;
        setEnableFront(true);
        setBeauitifyLevel(3);
        videoConfig = new VideoConfig2();
        videoConfig.setDefault(useForVideo);
        // Hardware encoding is enabled only when CoreUtils.hasJELLY_BEAN_MR2() returns true.
        setEnableHW(CoreUtils.hasJELLY_BEAN_MR2());
        setEnableBeautify(true);
        setEnableLowBeautify(false);
        setEnableFront(true);
        enableLowPreview = false;
        enableRecordingHint = false;

        setEnableAutoFocus(false);
        setEnableAutoFocusRecording(false);

        zOrderOnTop = true;
        zOrderMediaOverlay = true;
        toggleVideoStabilization = true;

        // enableFrontMirror and exposureCompensation are not touched here and keep their current
        // values.
        return this;
    }

    public RecorderConfig setEnableHW(boolean enable) {
        enableHW = enable;
        return this;
    }

    /**
     * Stored without a range check; setDefault puts it back to 3.
     */
    public RecorderConfig setBeauitifyLevel(int level) {
        beautifyLevel = level;
        return this;
    }

    public int getBeautifyLevel() {
        return beautifyLevel;
    }

    public boolean isEnableBeautify() {
        return enableBeautify;
    }

    public RecorderConfig setEnableBeautify(boolean isEnableBeautify) {
        this.enableBeautify = isEnableBeautify;
        return this;
    }

    public boolean isEnableLowBeautify() {
        return enableLowBeautify;
    }

    public RecorderConfig setEnableLowBeautify(boolean isEnableLowBeautify) {
        this.enableLowBeautify = isEnableLowBeautify;
        return this;
    }

    public boolean isEnableFront() {
        return enableFront;
    }

    public RecorderConfig setEnableFront(boolean isEnableFront) {
        this.enableFront = isEnableFront;
        return this;
    }

    public RecorderConfig setEnableFrontMirror(boolean mirror) {
        this.enableFrontMirror = mirror;
        return this;
    }

    public boolean isEnableFrontMirror() {
        return enableFrontMirror;
    }

    public boolean isEnableLowPreview() {
        return enableLowPreview;
    }

    public RecorderConfig setEnableLowPreview(boolean enableLowPreview) {
        this.enableLowPreview = enableLowPreview;
        return this;
    }

    public boolean isEnableRecordingHint() {
        return enableRecordingHint;
    }

    public RecorderConfig setEnableRecordingHint(boolean enableRecordingHint) {
        this.enableRecordingHint = enableRecordingHint;
        return this;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    public RecorderConfig setExposureCompensation(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
        return this;
    }

    public boolean isEnableAutoFocus() {
        return enableAutoFocus;
    }

    public RecorderConfig setEnableAutoFocus(boolean enableAutoFocus) {
        this.enableAutoFocus = enableAutoFocus;
        return this;
    }

    public boolean isEnableAutoFocusRecording() {
        return enableAutoFocusRecording;
    }

    public RecorderConfig setEnableAutoFocusRecording(boolean enableAutoFocusRecording) {
        this.enableAutoFocusRecording = enableAutoFocusRecording;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained. A zero or negative value is
     * ignored: for example, setBufferTime(-1) keeps 3000.
     */
    public void setBufferTime(int bufferTime) {
        if (bufferTime > 0)
            this.bufferTime = bufferTime;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public boolean getZOrderOnTop() {
        return zOrderOnTop;
    }

    public RecorderConfig setZOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }

    public boolean getZOrderMediaOverlay() {
        return zOrderMediaOverlay;
    }

    public RecorderConfig setZOrderMediaOverlay(boolean zOrderMediaOverlay) {
        this.zOrderMediaOverlay = zOrderMediaOverlay;
        return this;
    }

    public RecorderConfig setToggleVideoStabilization(boolean toggleVideoStabilization) {
        this.toggleVideoStabilization = toggleVideoStabilization;
        return this;
    }

    public boolean isToggleVideoStabilization() {
        return toggleVideoStabilization;
    }

    /**
     * Delegates to videoConfig, so it reflects whatever setKeyFrameTime or setDefault last wrote
     * there.
     */
    public int getKeyFrameTime() {
        return videoConfig.getKeyFrameTime();
    }

    public String getSourceRTSPUrl() {
        // A null URL comes back as an empty string, so callers can test with isEmpty and never see
        // null.
        return sourceRTSPUrl == null ? "" : sourceRTSPUrl;
    }
}
