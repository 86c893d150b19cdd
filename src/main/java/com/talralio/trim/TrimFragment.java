/*
 * Single-video trim screen that shows a scrollable thumbnail strip under a range seekbar, offers
 * five playback speeds, and forwards the trim range, speed changes and save or back actions to the
 * host activity, which must implement PlaybackCallback. loadScene lays out the strip and seekbar
 * for a scene and sets secondsPerPixel. The range and scroll listeners then add scrollOffset to
 * the seekbar values to get absolute start and end times. applySpeed sets the new speed on every
 * media object, narrows the selectable range, and asks the callback to reload.
 */
package com.talralio.trim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.R;
import com.talralio.VideoEditManager;
import com.talralio.callback.PlaybackCallback;
import com.talralio.ui.ExtRadioGroup;
import com.talralio.ui.ExtRangeSeekbarPlus;
import com.talralio.ui.ThumbNailLine;
import com.talralio.ui.ThumbnailScrollView;
import com.rd.lib.utils.CoreUtils;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Scene;

import java.util.List;

/**
 * 视频裁剪(单视频)
 */

public class TrimFragment extends BaseFragment2 {
    /**
     * Current speed factor; getSpeedIndex finds it by exact equality in speedOptions.
     */
    private double speed = 1.0D;
    /**
     * Ordered slowest to fastest to match the five labels set in initView; index 2 is normal
     * speed.
     */
    private final double[] speedOptions = new double[]{1 / 3.0D, 0.5D, 1.0D, 2.0D, 3.0D};
    /**
     * Active option, default 2 (1.0x); SpeedChangeListener compares against it to ignore a repeat
     * selection.
     */
    int speedIndex = 2;
    // 底部返回和确定按钮
    ImageView backButton, sureButton;
    // 变速
    ExtRadioGroup speedGroup;

    // 缩略图
    ThumbNailLine thumbnailLine;
    // 时间
    TextView durationText;
    // 左右滑动条
    ExtRangeSeekbarPlus rangeSeekbar;
    // 左右滑动效果
    ThumbnailScrollView thumbnailScroll;

    /**
     * Source length in seconds; it stays 0 until setVideoLength runs, and then any speed above
     * normal is refused because 0 is under both the 6 s and the 9 s limits.
     */
    float videoLength;
    PlaybackCallback callback;

    /**
     * Seconds shown by one pixel of the strip, set in loadScene; e.g. 15 s over 1080 px is about
     * 0.0139.
     */
    float secondsPerPixel;
    /**
     * Seconds the strip has been scrolled past, added to seekbar values to give absolute video
     * times.
     */
    float scrollOffset = 0f;

    /**
     * The constructor replaces both defaults with the encodeSettings values.
     */
    private float minDuration = 3.0F; // 裁剪的时长，最小时长
    private float maxDuration = 15.0F; // 裁剪的时长，最大时长

    /**
     * Created with the Looper of the thread that constructs the fragment, so posted redraws run on
     * that thread.
     */
    Handler handler = new Handler();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement PlaybackCallback.
        callback = ((PlaybackCallback) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trim, container, false);
        initView(view);
        return view;
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        // The speed listener is removed first so that a selection cannot reach applySpeed after
        // the views are released.
        speedGroup.setIListener(null);
        thumbnailLine.release();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        thumbnailLine.invalidate();
    }

    public TrimFragment() {
        // Reads the shared encode settings once at construction; applySpeed reloads maxDuration
        // from them when normal or slow speeds are chosen.
        this.minDuration = VideoEditManager.encodeSettings.minDuration;
        this.maxDuration = VideoEditManager.encodeSettings.maxDuration;
    }

    /**
     * 获取当前使用的速度索引
     *
     */
    private int getSpeedIndex() {
        int length = this.speedOptions.length;
        if (length > 0) {
            // Exact double comparison matches because speed is only ever 1.0 or a value taken from
            // this array.
            for (int i = 0; i < length; i++) {
                if (this.speed == this.speedOptions[i]) {
                    return i;
                }
            }
        }
        // Falls back to index 2, normal speed, when nothing matches.
        return 2;
    }

    /**
     * 刷新滑动条
     */
    private void postInvalidateDelayed() {
        // The redraw runs 50 ms later on the handler's thread instead of at once.
        handler.postDelayed(new InvalidateRunnable(this), 50);
    }


    /**
     * 初始化
     *
     */
    private void initView(View view) {
        backButton = view.findViewById(R.id.iv_trim_back);
        sureButton = view.findViewById(R.id.iv_trim_sure);
        speedGroup = view.findViewById(R.id.extSpeed);
        thumbnailLine = view.findViewById(R.id.view_trim_thumbnail);
        durationText = view.findViewById(R.id.tv_trim_duration);
        rangeSeekbar = view.findViewById(R.id.esb_trim_video);
        thumbnailScroll = view.findViewById(R.id.hsv_thumbnail);

        // region 退出按钮事件监听
        backButton.setOnClickListener(new BackClickListener(this));
        // endregion

        // region 确认按钮事件监听
        sureButton.setOnClickListener(new SureClickListener(this));
        // endregion

        // region 初始化滑动条、缩略图等数据
        rangeSeekbar.setOnRangSeekBarChangeListener(rangeListener);
        // rangeListener and thumbnailListener are field initializers, which run before the
        // constructor body, so both are non-null here.
        thumbnailScroll.setOnThumbnailScrollChangeListener(thumbnailListener);
        // endregion

        // region 初始化变速
        speedGroup.setIListener(new SpeedChangeListener(this));
        // Labels follow the order of speedOptions, so a radio index maps directly to a speed; the
        // initial check comes from the current speed.
        speedGroup.setItems(getSpeedIndex(), "极慢", "慢", "标准", "快", "极快");
        // endregion
    }

    /**
     * === 保存并退出 ===
     */
    public void onSure() {
        callback.onSure();
    }

    /**
     * === 退出不保存 ===
     */
    public void onBack() {
        callback.onBack();
    }

    private ExtRangeSeekbarPlus.OnRangeChangeListener rangeListener = new RangeChangeListener(this);

    private ThumbnailScrollView.OnThumbnailScrollListener thumbnailListener = new ThumbnailScrollListener(this);


    /**
     * 原视频长度
     *
     */
    public void setVideoLength(float videoLength) {
        // SpeedChangeListener and applySpeed both read this value, so it must be set before the
        // user changes speed.
        this.videoLength = videoLength;
    }

    /**
     * 变更速度
     */
    void applySpeed(int which) {
        // which is not range-checked; only 0 to 4 index speedOptions.
        this.speed = this.speedOptions[which];

        // 设置项目的速度
        List<MediaObject> listItems = callback.getVirtualVideo().getAllMedia(); // 获取项目中的所有媒体文件
        // Every media object in the callback's virtual video gets the same speed.
        for (MediaObject mediaObject : listItems) {
            mediaObject.setSpeed((float) this.speed); // 设置该媒体文件的播放速度
        }

        /**
         * 选择4.快的前7秒
         * 选择5.极快的前5秒
         */
        float minValue = (float) (this.videoLength / this.speed);
        // Index 3 (2x) caps the selection at 7 s and index 4 (3x) at 5 s; any other index restores
        // the configured maximum.
        if (which == 3) {
            maxDuration = 7;
        } else if (which == 4) {
            maxDuration = 5;
        } else {
            maxDuration = VideoEditManager.encodeSettings.maxDuration;
        }
        // This local shadows the field and takes the smaller of the sped-up length and the cap;
        // e.g. 12 s at 2x gives min(6, 7) = 6 s.
        float maxDuration = minValue < this.maxDuration ? minValue : this.maxDuration;
        this.rangeSeekbar.setRange(0f, maxDuration);
        this.durationText.setText(getString(R.string.edit_trim_duration, (int) maxDuration));
        this.postInvalidateDelayed();
        // Reload comes last, so playback is rebuilt after every media speed has been set.
        this.callback.reload();
    }

    /**
     *  准备裁剪
     *
     */
    public void loadScene(float duration, Scene scene) {
        // Returns the strip to its left edge for the new scene.
        thumbnailScroll.setScrollX(0);
        /**
         * 创建虚拟视频
         */
        VirtualVideo virtualVideo = new VirtualVideo();
        virtualVideo.addScene(scene); // 将指定的场景添加到虚拟视频中
        // 决定缩略框、颜色条的长度
        int[] measure = thumbnailLine.layoutThumbnails(virtualVideo, duration, maxDuration, true); // 生成缩微图、颜色条
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(measure[0], measure[1]); // 缩微图线性布局
        thumbnailLine.setViewportWidth(CoreUtils.getMetrics().widthPixels); // 总宽度
        thumbnailLine.setLayoutParams(params); // 设置线性布局
        thumbnailLine.setStartThumb(0); // 从0开始
        rangeSeekbar.setPadding(CoreUtils.dpToPixel(10.0F)); // 设置内边距
        // A strip narrower than the screen gets a seekbar of exactly its width; a wider strip gets
        // a seekbar that spans the screen width.
        if (measure[0] < CoreUtils.getMetrics().widthPixels) { // 缩微图的宽度小于屏幕宽度
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(measure[0], measure[1]); // 内嵌布局
            rangeSeekbar.setLayoutParams(params2); // 设置滚动条的布局位置
            rangeSeekbar.setSeekbarWidth(measure[0]); // 设置滚动条宽度
        } else {
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT); // 内嵌布局
            rangeSeekbar.setLayoutParams(params2); // 设置滚动条的布局位置
            rangeSeekbar.setSeekbarWidth(CoreUtils.getMetrics().widthPixels); // 设置滚动条宽度
        }
        // The selectable span is the shorter of the scene and maxDuration; e.g. a 10 s clip with a
        // 15 s cap allows 10 s.
        float maxValue = duration < maxDuration ? duration : maxDuration;
        rangeSeekbar.setDuration(maxValue); // 设置时长
        this.rangeSeekbar.setMinDuration(this.minDuration); // 设置左右滤镜的最小时长
        this.rangeSeekbar.setMaxDuration(this.maxDuration); // 设置左右滤镜的最大时长
        rangeSeekbar.setRange(0f, maxValue); // 设置滚动条内部左右滤镜的范围
        durationText.setText(getString(R.string.edit_trim_duration, (int) maxValue));

        // 每个像素代表的秒钟
        secondsPerPixel = (0f + maxDuration) / (0f + CoreUtils.getMetrics().widthPixels);

        postInvalidateDelayed();
    }

}
