package com.rd.recorder.api;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.rd.recorder.ICameraZoomHandler;
import com.rd.recorder.OSDBuilder;
import com.rd.recorder.RecorderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制核心类
 */
public final class RecorderCore {

    /**
     * RecorderCore 内置正常美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_NORMAL = 0;
    /**
     * RecorderCore 内置黑白美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_GRAY = 1;
    /**
     * RecorderCore 内置怀旧美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_SEPIA = 2;
    /**
     * RecorderCore 内置冷调美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_COLD = 3;
    /**
     * RecorderCore 内置暖调美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_WARM = 4;

    /**
     * RecorderCore 内置磨皮美颜滤镜ID
     */
    public static final int BASE_FILTER_ID_BEAUTIFY = 65538;

    /**
     * 自定义ACV滤镜的起始ID
     */
    public static final int CUSTOM_ACV_FILTER_ID_START = 111;

    /**
     * RecorderCore 本地相机源类型，一般情况下请使用本地相机源。
     */
    public static final int RECORDER_SOURCE_TYPE_CAMERA = 0;
    /**
     * RecorderCore 自定义输入源类型，该方式适合有自定义数据源的场景。
     */
    public static final int RECORDER_SOURCE_TYPE_CUSTOM = 2;

    /**
     * 初始化引擎
     *
     * @param context        上下文
     * @param key            key
     * @param secrect        秘钥
     * @param cacheDirectory 文件目录
     * @return
     */
    public static boolean initialize(Context context, String key,
                                     String secrect, String cacheDirectory) {
        // This passes null as offlineKey, which is the documented choice when not activating
        // offline.
        return initialize(context, key, secrect, null, cacheDirectory);
    }

    /**
     * 初始化引擎
     *
     * @param context        上下文
     * @param key            key
     * @param secrect        秘钥
     * @param offlineKey     离线激活时传入，否则请传入null
     * @param cacheDirectory 文件目录
     * @return
     */
    public static boolean initialize(Context context, String key,
                                     String secrect, String offlineKey, String cacheDirectory) {
        // RecorderManager takes the cache directory before the offline key. Keep this argument
        // order when editing.
        return RecorderManager.getInstance().init(context, key, secrect, cacheDirectory, offlineKey);
    }

    /**
     * 设置SDK回显预览View
     *
     * @param recordLayout 预览容器
     * @param callBack     初始化准备工作完成回调，完成后可启动录制
     */
    public static void onPrepare(RelativeLayout recordLayout, IRecorderCallBack callBack) {

        // Every call in this class goes to the RecorderManager singleton, so state set through it
        // is shared process-wide.
        RecorderManager.getInstance().prepare(recordLayout, callBack);
    }

    /**
     * 启动录制
     *
     * @param videoPath 生成视频的路径，不可为空。
     * @return true 成功 false 失败。
     */
    public static boolean startRecord(String videoPath) {
        // An empty audio path with volume 1 passes both checks in the overload, so this form
        // returns true whenever it is reached.
        return startRecord(videoPath, "", 1d);
    }

    /**
     * 启动录制
     *
     * @param videoPath 生成视频的路径，不可为空。
     * @param audioPath 音频文件路径，非空时须为mp4或m4a文件；混音音量不为1时不可为空。
     * @param vol       混音音量
     * @return true 成功 false 参数无效
     */
    public static boolean startRecord(String videoPath, String audioPath,
                                      double vol) {
        // Two rules apply here. A mix volume other than exactly 1 needs an audio path. A non-empty
        // path must end in "mp4" or "m4a"; the suffix check is case-sensitive, so "a.MP4" is
        // rejected.
        boolean audioNull = TextUtils.isEmpty(audioPath);
        if (vol != 1 && audioNull) {
            Log.e("RecorderCore", "Audio path is empty.");
            return false;
        }
        if (!audioNull && !(audioPath.endsWith("mp4") || audioPath.endsWith("m4a"))) {
            Log.e("RecorderCore", "Audio format not support.");
            return false;
        }
        // Once validation passes this always returns true. The result only says the arguments were
        // accepted, not that recording started.
        RecorderManager.getInstance().startRecord(videoPath, null, null, audioPath, vol);
        return true;
    }

    /**
     * 停止录制
     */
    public static void stopRecord() {

        RecorderManager.getInstance().stopRecording();
    }

    /**
     * 销毁引擎
     */
    public static void onDestory() {
        // This and onExit perform the same release on the shared manager.
        RecorderManager.getInstance().release();
    }

    /**
     * 销毁引擎
     *
     * @param context 无用
     */
    @Deprecated
    public static void onExit(Context context) {
        // The context argument is ignored; this behaves exactly like onDestory.
        RecorderManager.getInstance().release();
    }

    /*
     * 暂停录制
     */
    public static int onPauseRecord() {
        return RecorderManager.getInstance().pauseRecord();
    }

    /*
     * 恢复录制
     */
    public static int onContinueRecord() {
        return RecorderManager.getInstance().continueRecord();
    }

    /**
     * 获取分段录制暂停状态
     *
     * @return true 已经暂停 false 其他
     */
    public static boolean isPausing() {
        return RecorderManager.getInstance().isPausing();
    }

    /**
     * 获取是否正在准备中
     *
     * @return true 准备中 false 其他
     */
    public static boolean isPreparing() {
        return RecorderManager.getInstance().isPreparing();
    }

    /**
     * 获取是否正在录制
     *
     * @return true 录制中 false 其他
     */
    public static boolean isRecording() {
        return RecorderManager.getInstance().isRecording();
    }

    /**
     * 设置SDK是否静音
     *
     * @param mute true 静音 false 开启
     */
    public static void setMute(boolean mute) {
        RecorderManager.getInstance().setMute(mute);
    }

    /**
     * 获取SDK是否静音
     *
     * @return true 静音 false 其他
     */
    public static boolean isMute() {
        return RecorderManager.getInstance().isMute();
    }

    /**
     * 切换前后摄像头
     *
     * @return true 切换成功 false 切换失败
     */
    public static boolean switchCamera() {
        return RecorderManager.getInstance().switchCamera();
    }

    /**
     * 切换闪光灯
     *
     * @param isFlash false 关闭 true 开启
     * @return true 切换成功 false 切换失败
     */
    public static boolean setFlashMode(boolean isFlash) {
        return RecorderManager.getInstance().setFlash(isFlash);
    }

    /**
     * 获取当前是否已开启闪光灯
     *
     * @return true 已开启 false 未开启
     */
    public static boolean getFlashMode() {
        return RecorderManager.getInstance().isFlashOn();
    }

    /**
     * 获取当前是否前置摄像头
     *
     * @return true 前置 false 后置
     */
    public static boolean isFaceFront() {
        return RecorderManager.getInstance().isFrontFacing();
    }

    /**
     * 获取是否开启美颜美型
     *
     * @return true 开启 false 未开启
     */
    public static boolean isBeautifyEnabled() {
        return RecorderManager.getInstance().isBeautifyEnabled();
    }

    /**
     * 获取SDK是否已经开启混音
     *
     * @return true 已开启 false 未开启
     */
    public static boolean isEnableMixAudio() {
        return RecorderManager.getInstance().isEnableMixAudio();
    }

    /**
     * 设置SDK是否使用混音功能
     *
     * @param enable : true 开启 false 禁止
     */
    public static void enableMixAudio(boolean enable) {
        RecorderManager.getInstance().enableMixAudio(enable);
    }

    /**
     * 设置SDK是否使用混合编码功能
     *
     * @param enable : true 开启 false 禁止
     * @return true 成功 false 失败
     */
    public static boolean enableMixEncode(boolean enable) {
        return RecorderManager.getInstance().enableMixEncode(enable);
    }

    /**
     * 设置SDK混音音量
     *
     * @param factor 混音音量
     */
    public static void setMixFactor(int factor) {
        RecorderManager.getInstance().setMixFactor(factor);
    }

    /**
     * 获得当前的混音音量
     *
     * @return 混音音量
     */
    public static int getMixFactor() {
        return RecorderManager.getInstance().getMixFactor();
    }

    /**
     * 注册OSD对象
     *
     * @param opsClass 对象Class类型
     */
    public static void registerOSDBuilder(Class<?> opsClass) {
        RecorderManager.getInstance().setOsdClass(opsClass);
    }

    /**
     * 注册OSD对象
     *
     * @param osd 对象
     */
    public static void registerOSD(OSDBuilder osd) {
        RecorderManager.getInstance().setOsdBuilder(osd);
    }

    /**
     * OSD是否已经在录制中
     *
     * @return true 是 false 否
     */
    public static boolean isOsded() {
        return RecorderManager.getInstance().hasOutput();
    }

    /**
     * 是否已经注册OSD
     *
     * @return
     */
    public static boolean isRegistedOsd() {
        return RecorderManager.getInstance().hasOsd();
    }

    /**
     * 取消广播监听
     */
    public static void unRegisterReceiver() {
        RecorderManager.getInstance().unregisterPushReceiver();
    }

    /**
     * 将原始视频修改为RD格式，使视频具备加密播放的功能。
     *
     * @param videoPath 视频路径
     * @return 结果码
     */
    public static int apiRDVideoEncypt(String videoPath) {
        return RecorderManager.getInstance().encryptVideo(videoPath);
    }

    /**
     * 判断视频是否是RD加密视频
     *
     * @param videoPath 视频路径
     * @return 结果码
     */
    public static int apiIsRDEncyptVideo(String videoPath) {
        return RecorderManager.getInstance().checkEncryptedVideo(videoPath);
    }

    /**
     * 注册音频效果类
     *
     * @param filter
     */
    public static void setAudioFilter(AudioFilter filter) {
        // A null filter is dropped here and never reaches the manager.
        if (filter != null) {
            RecorderManager.getInstance().setAudioFilter(filter);
        }
    }

    /**
     * 设置降噪等级
     *
     * @param level 等级
     * @return 是否设置成功
     */
    public static boolean setAudioNsLevel(int level) {
        // Accepted levels run from 0 to getAudioNsMaxLevel() inclusive, so 0..3. Out-of-range
        // levels return false without calling the manager.
        if (level < 0 || level > getAudioNsMaxLevel()) {
            return false;
        }
        return RecorderManager.getInstance().setAudioNsLevel(level);
    }

    /**
     * 获取最大降噪等级
     *
     * @return 降噪等级
     */
    public static int getAudioNsMaxLevel() {
        // This fixed bound drives the range check in setAudioNsLevel; changing it changes which
        // levels are accepted.
        return 3;
    }

    /**
     * 设置摄像头放大范围(需要自行计算)
     *
     * @param rect rect范围
     */
    public static void setCameraTarget(RectF rect) {
        RecorderManager.getInstance().setCropRect(rect);
    }

    /**
     * 设置摄像头偏移
     *
     * @param setCameraTargetOff 偏移屏幕比例
     */
    public static void setCameraTargetOff(float setCameraTargetOff) {
        RecorderManager.getInstance().setZoomLevel(setCameraTargetOff);
    }

    /**
     * 设置放大回调
     *
     * @param handler 回调
     */
    public static void setCameraZoomHandler(ICameraZoomHandler handler) {
        RecorderManager.getInstance().setZoomHandler(handler);
    }

    /**
     * 回收摄像头预览View
     */
    public static void recycleCameraView() {
        RecorderManager.getInstance().releaseRecorder();
    }

    /**
     * 创建一个摄像头预览对象
     *
     * @return ICameraPreviewer
     */
    public static ICameraPreviewer createCameraPreviewer() {
        return RecorderManager.getInstance().createPreviewer();
    }

    /**
     * 添加预览回调
     *
     * @param previewCallBack
     */
    public static void setPreviewCallBack(IRecorderPreivewCallBack previewCallBack) {
        RecorderManager.getInstance().setPreviewCallBack(previewCallBack);
    }

    /**
     * 设置纹理更新回调
     *
     * @param recorderTextureCallBack
     */
    public static void setTextureCallBack(IRecorderTextureCallBack recorderTextureCallBack) {
        RecorderManager.getInstance().setTextureCallBack(recorderTextureCallBack);
    }

    /**
     * 删除滤镜
     *
     * @param colorid 滤镜id
     */
    public static boolean unregisterColorEffect(String colorid) {
        return RecorderManager.getInstance().removeFilter(colorid);
    }

    /**
     * 删除全部滤镜
     */
    public static boolean unregisterAllColorEffect() {
        return RecorderManager.getInstance().clearFilters();
    }

    /**
     * 设置滤镜
     *
     * @param colorid 滤镜id
     */
    public static void setColorEffect(String colorid) {
        RecorderManager.getInstance().setColorEffect(colorid);
    }

    /**
     * 设置两个滤镜的混合
     *
     * @param colorid1 滤镜id
     * @param colorid2 滤镜id
     * @param persent  比例
     */
    public static void setColorEffect(String colorid1, String colorid2, double persent) {
        // A null or non-numeric id makes parseInt throw. The exception is swallowed and the id
        // stays 0, the same as BASE_FILTER_ID_NORMAL. For example, "3" maps to 3 and "abc" maps to
        // 0.
        int baseid1 = 0, baseid2 = 0;
        try {
            baseid1 = Integer.parseInt(colorid1);
        } catch (Exception e) {
        }
        try {
            baseid2 = Integer.parseInt(colorid2);
        } catch (Exception e) {
        }
        RecorderManager.getInstance().setEffect(baseid1, baseid2, persent);
    }

    /**
     * 设置滤镜Lookuptable
     *
     * @param targetId id
     * @param testId   id
     * @param persent  比例
     */
    public static void setLookupFilter(String targetId, String testId, double persent) {
        RecorderManager.getInstance().setEffect(targetId, testId, persent);
    }

    /**
     * 设置look滤镜
     *
     * @param colorid 滤镜id
     */
    public static void setLookFilter(String colorid) {
        RecorderManager.getInstance().setFilter(colorid);
    }

    /**
     * 设置遮罩路径
     *
     * @param resUrl 路径
     */
    public static void setMaskPath(String resUrl) {
        RecorderManager.getInstance().setAuthKey(resUrl);
    }

    /**
     * 设置是否开启Debug模式
     *
     * @param debug ture :调试模式 / false :关闭模式
     */
    public static void setDebugable(boolean debug) {
        RecorderManager.getInstance().setDebugEnabled(debug);
    }

    /**
     * 设置预览摄像头展示区域列表
     *
     * @return 是否设置成功
     */
    public static boolean setShowList(ArrayList<RectF> showList) {
        return RecorderManager.getInstance().setRegionRects(showList);
    }

    /**
     * 开启/关闭美颜FU
     *
     * @param enable true 开启 false 关闭
     */
    public static void enableFaceU(boolean enable) {
        RecorderManager.getInstance().setRecordEnabled(enable);
    }

    /**
     * @return true 支持 false不支持
     */
    public static boolean isSupportFaceU() {
        return RecorderManager.getInstance().isCameraTextureMode();
    }

    /**
     * 开启美颜美型
     *
     * @param isEnable ture :开启模式 / false :关闭模式
     */
    public static void enableBeautify(boolean isEnable) {
        RecorderManager.getInstance().setBeautifyEnabled(isEnable);
    }

    /**
     * 判断当前是否设备支持美颜
     *
     * @return ture :支持 / false :不支持
     */
    public static boolean isSupportBeautify() {
        return RecorderManager.getInstance().supportsCamera();
    }

    /**
     * 设置美颜滤镜的程度
     *
     * @param v 程度
     */
    public static void setFilterValue(float v) {
        RecorderManager.getInstance().setFilterLevel(v);
    }

    /**
     * 获取美颜调节滤镜默认值
     *
     * @return 当前美颜调节滤镜默认值
     */
    public static float getFilterValue() {
        return RecorderManager.getInstance().getFilterLevel();
    }

    /**
     * 设置美白
     */
    public static void setBright(float bright) {
        RecorderManager.getInstance().setBrightLevel(bright);
    }

    /**
     * 获取美白默认值
     *
     * @return 美白默认值
     */
    public static float getBright() {
        return RecorderManager.getInstance().getBrightLevel();
    }

    /**
     * 设置红润
     */
    public static void setTon(float u) {
        RecorderManager.getInstance().setToneLevel(u);
    }

    /**
     * 获取红润默认值
     *
     * @return 红润默认值
     */
    public static float getTon() {
        return RecorderManager.getInstance().getToneLevel();
    }


    /**
     * 设置模糊程度
     */
    public static void setBlur(float blur) {
        RecorderManager.getInstance().setBeautifyLevel(blur);
    }

    /**
     * 获取模糊默认值
     *
     * @return 模糊默认值
     */
    public static float getBlur() {
        return RecorderManager.getInstance().getBeautifyLevel();
    }

    /**
     * 设置编码配置
     */
    public static void setEncoderConfig(RecorderConfig config) {
        RecorderManager.getInstance().applyConfig(config);
    }


    /**
     * 自动对焦一次
     */
    public static void cameraAutoFocus() {
        RecorderManager.getInstance().autoFocus();
    }

    /**
     * 设置旋转方向
     */
    public static void setOrientation(int orientation) {
        RecorderManager.getInstance().setOrientation(orientation);
    }

    /**
     * 不旋转黑边
     */
    public static void UnnableOrientation() {
        // This facade only ever passes false to enableOrientation.
        RecorderManager.getInstance().enableOrientation(false);
    }


    /**
     * 设置实时截图
     *
     * @param on             on
     * @param screenShotPath 路径
     * @param w              宽度
     * @param h              高度
     * @param vol            质量
     */
    public static void screenshot(boolean on, String screenShotPath, int w, int h, int vol) {
        RecorderManager.getInstance().takeScreenshot(on, screenShotPath, w, h, vol);
    }


    /*
      设置曝光补偿值
     */
    public static boolean setExposureCompensation(int value) {
        return RecorderManager.getInstance().setExposureCompensation(value);
    }

    /*
    获取曝光补偿值
     */
    public static int getExposureCompensation() {
        return RecorderManager.getInstance().getExposureCompensation();
    }

    /*
    最大曝光补偿值
     */
    public static int getMaxExposureCompensation() {
        return RecorderManager.getInstance().getMaxExposureCompensation();
    }

    /*
      最小曝光补偿值
     */
    public static int getMinExposureCompensation() {
        return RecorderManager.getInstance().getMinExposureCompensation();
    }

    /*
    默认滤镜
     */
    public static List<String> getSupportedColorEffects() {
        return RecorderManager.getInstance().getFilterNames();
    }

    /*
    注册滤镜
     */
    public static String registerColorEffect(Context context, String assetsResUrl) {
        return RecorderManager.getInstance().registerFilePath(context, assetsResUrl);
    }

    /*
    注册自定义视频源
     */

    public static IRecorderSourceCustom setCustomSourceAndPrepare(Context context) {
        return RecorderManager.getInstance().createSourceCustom(context);
    }

}
