package com.talralio.api;

import android.content.Context;
import android.graphics.RectF;

import com.talralio.VideoEditManager;
import com.talralio.api.exception.InitializeException;
import com.talralio.api.model.MusicInfo;
import com.talralio.api.model.ShortVideoInfo;
import com.rd.vecore.VirtualVideo;

import java.io.File;
import java.util.List;

/**
 * 常用Api类
 */
public final class TalraLio {

    /**
     * Public and non-final, so it can be reassigned before requests are made.
     */
    public static int REQUEST_CODE_BASE = 0x100;

    /**
     * 是否存在编辑进度
     *
     * @param context
     * @return true 当前有不完善的短视频创作流程暂存
     */
    public static boolean existsEditingShortVideo(Context context) {
        // All calls below go through the VideoEditManager singleton.
        return VideoEditManager.getInstance().hasSavedProject(context);
    }

    /**
     * 获取草稿箱短视频信息列表
     *
     * @param context
     * @return 短视频信息列表
     */
    public static List<ShortVideoInfo> getDraftShortVideoInfos(Context context) {
        return VideoEditManager.getInstance().listShortVideos(context);
    }

    /**
     * 清除当前短视频创作流程暂存（草稿箱不会清除）
     *
     * @param context
     */
    public static void clearEditingShortVideo(Context context) {
        // Draft box entries are not affected.
        VideoEditManager.getInstance().clearProjects(context);
    }

    /**
     * 继续编辑短视频
     *
     * @param context
     * @param shortVideoInfo
     */
    public static void continueShortVideoEdit(Context context, ShortVideoInfo shortVideoInfo) {
        VideoEditManager.getInstance().openProject(context, shortVideoInfo);
    }

    /**
     * 从相册选择、短片选择入口进入编辑
     *
     * @param context
     * @param videoURL
     * @param requestCode
     */
    public static void onTrim(Context context, String videoURL, Object from, int requestCode) {
        // requestCode is handed to the manager for the editing screen it starts.
        VideoEditManager.getInstance().startTrimEditing(context, videoURL, from, requestCode);
    }

    /**
     * 使用相机进入
     *
     * @param context
     * @param musicInfo
     * @param from
     */
    public static void onCamera(Context context, MusicInfo musicInfo, Object from) {
        VideoEditManager.getInstance().startRecording(context, musicInfo, from);
    }

    /**
     * 直接发布
     *
     * @param context
     * @param shortVideoInfo
     * @param from
     */
    public static void directUpload(Context context, String shortVideoInfo, Object from) {
        // The string argument is passed to startTrim unchanged.
        VideoEditManager.getInstance().startTrim(context, shortVideoInfo, from);
    }


    /**
     * 设置水印
     * @param watermark 水印
     * @param rect 水印位置
     */
    public static void setWatermark(String watermark, RectF rect) {
        // Forwards the watermark text and its rectangle to setCropSource.
        VideoEditManager.getInstance().setCropSource(watermark, rect);
    }

    public static <T extends PublishVideoBaseFragment> void initialize(Context context, File workSpace, Class<T> publishFragementClass,
                                                                       APICallback callback, boolean supportUpgrade, float minDuration, float maxDuration, String waterMarkStr, String waterMarkURL) throws InitializeException {
        // Arguments pass straight to VideoEditManager.initialize; any failure surfaces as
        // InitializeException.
        VideoEditManager.getInstance().initialize(context, workSpace, publishFragementClass, callback, supportUpgrade, minDuration, maxDuration, waterMarkStr, waterMarkURL);
    }


    public static boolean isInitialized() {
        return VideoEditManager.getInstance().isInitialized();
    }

    /**
     * 获取视频指定位置的图片缩图
     *
     * @param inPath      视频路径
     * @param outPath     输出图片路径
     * @param timeStamp   时间戳, 单位秒
     * @param thumbWidth  参考宽度(实际比例由源文件决定)
     * @param thumbHeight 参考高度(实际比例由源文件决定)
     * @return 是否成功
     */
    public static boolean getSnapShot(String inPath, String outPath, float timeStamp, int thumbWidth, int thumbHeight) {
        return VirtualVideo.getSnapShot(inPath, outPath, timeStamp, thumbWidth, thumbHeight);
    }

    /**
     * 获取视频指定位置的图片缩图
     *
     * @param filepath    完整路径
     * @param imgPath     图片路径
     * @param timeStamp   时间戳, 单位秒
     * @return 是否成功
     */
    public static boolean getSnapShot(String filepath, String imgPath, float timeStamp) {
        // Width and height 0 leave the output size to the source.
        return VirtualVideo.getSnapShot(filepath, imgPath, timeStamp, 0, 0);
    }

    /**
     * 保存第一帧
     *
     * @param filepath    完整路径
     * @param imgPath     图片路径
     * @param thumbWidth  参考宽度(实际比例由源文件决定)
     * @param thumbHeight 参考高度(实际比例由源文件决定)
     * @return 是否成功
     */
    public static boolean getSnapShot(String filepath, String imgPath, int thumbWidth, int thumbHeight) {
        // Timestamp -1 is used by the overloads documented as saving the first frame.
        return VirtualVideo.getSnapShot(filepath, imgPath, -1.0F, thumbWidth, thumbHeight);
    }

    /**
     * 保存第一帧图片
     *
     * @param filepath 完整路径
     * @param imgPath  图片路径
     * @return 是否成功
     */
    public static boolean getSnapShot(String filepath, String imgPath) {
        return VirtualVideo.getSnapShot(filepath, imgPath, -1.0F, 0, 0);
    }

    /**
     * 获取视频指定位置的图片缩图
     *
     * @param shortVideo  视频路径
     * @param imgPath     输出图片路径
     * @param timeStamp   时间戳, 单位秒
     * @param thumbWidth  参考宽度(实际比例由源文件决定)
     * @param thumbHeight 参考高度(实际比例由源文件决定)
     * @return 是否成功
     */
    public static boolean getSnapShot(ShortVideoInfo shortVideo, String imgPath, float timeStamp, int thumbWidth, int thumbHeight) {
        // Only the first clip of the short video is used; shortVideo must be non-null.
        return VirtualVideo.getSnapShot(shortVideo.getFirstVideoClip(), imgPath, timeStamp, thumbWidth, thumbHeight);
    }

    /**
     * 获取视频指定位置的图片缩图
     *
     * @param shortVideo  视频路径
     * @param imgPath     输出图片路径
     * @param timeStamp   时间戳, 单位秒
     * @return 是否成功
     */
    public static boolean getSnapShot(ShortVideoInfo shortVideo, String imgPath, float timeStamp) {
        return VirtualVideo.getSnapShot(shortVideo.getFirstVideoClip(), imgPath, timeStamp, 0, 0);
    }

    /**
     * 保存第一帧
     *
     * @param shortVideo  视频路径
     * @param imgPath     输出图片路径
     * @param thumbWidth  参考宽度(实际比例由源文件决定)
     * @param thumbHeight 参考高度(实际比例由源文件决定)
     * @return 是否成功
     */
    public static boolean getSnapShot(ShortVideoInfo shortVideo, String imgPath, int thumbWidth, int thumbHeight) {
        return VirtualVideo.getSnapShot(shortVideo.getFirstVideoClip(), imgPath, -1.0F, thumbWidth, thumbHeight);
    }

    /**
     * 保存第一帧图片
     *
     * @param shortVideo 视频路径
     * @param imgPath    输出图片路径
     * @return 是否成功
     */
    public static boolean getSnapShot(ShortVideoInfo shortVideo, String imgPath) {
        return VirtualVideo.getSnapShot(shortVideo.getFirstVideoClip(), imgPath, -1.0F, 0, 0);
    }
}
