/*
 * Drives an editor where the user adds, moves, retimes and deletes animated stickers on top of a
 * video preview. Each sticker is a StickerInfo holding a start and end in milliseconds plus a
 * position relative to the canvas. It is drawn as a SinglePointRotate inside the FrameLayout given
 * to setHandler, and appears as a rectangle on the ThumbNailLine inside a horizontal timeline.
 * Style catalogues load on a pooled thread and reach the style grid through the main-thread
 * Handler. Scroll, touch and player callbacks share one refresh sequence: seek, clearView,
 * initWords, time text, then checkVisible. mStickerInfos is the working list they all share,
 * mTempWordList keeps clones for discarding, and onSure writes the list back to TempVideoParams.
 */
package com.rd.veuisdk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rd.downfile.utils.DownLoadUtils;
import com.rd.downfile.utils.IDownFileListener;
import com.rd.http.MD5;
import com.rd.lib.ui.ExtButton;
import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.FileUtils;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.net.JSONObjectEx;
import com.rd.vecore.VirtualVideo;
import com.rd.veuisdk.IVideoEditorHandler;
import com.rd.veuisdk.R;
import com.rd.veuisdk.TempVideoParams;
import com.rd.veuisdk.adapter.StyleAdapter;
import com.rd.veuisdk.database.SpecialData;
import com.rd.veuisdk.export.IExportSpecial;
import com.rd.veuisdk.export.SpecialExportUtils;
import com.rd.veuisdk.model.FrameInfo;
import com.rd.veuisdk.model.StickerInfo;
import com.rd.veuisdk.model.StyleInfo;
import com.rd.veuisdk.net.SpecialUtils;
import com.rd.veuisdk.ui.CircleProgressBarView;
import com.rd.veuisdk.ui.ExtImageView;
import com.rd.veuisdk.ui.IThumbLineListener;
import com.rd.veuisdk.ui.PopViewUtil;
import com.rd.veuisdk.ui.SinglePointRotate;
import com.rd.veuisdk.ui.SizePicker;
import com.rd.veuisdk.ui.SubInfo;
import com.rd.veuisdk.ui.ThumbNailLine;
import com.rd.veuisdk.ui.TimeLine;
import com.rd.veuisdk.utils.AppConfiguration;
import com.rd.veuisdk.utils.CommonStyleUtils;
import com.rd.veuisdk.utils.DateTimeUtils;
import com.rd.veuisdk.utils.ModeDataUtils;
import com.rd.veuisdk.utils.PathUtils;
import com.rd.veuisdk.utils.SysAlertDialog;
import com.rd.veuisdk.utils.Utils;
import com.rd.veuisdk.videoeditor.widgets.IViewTouchListener;
import com.rd.veuisdk.videoeditor.widgets.ScrollViewListener;
import com.rd.veuisdk.videoeditor.widgets.TimelineHorizontalScrollView;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerFragment extends BaseFragment {

    private GridView mSubtitleStyle;
    private ExtButton mBtnSave;
    /**
     * Message codes switched on in initHandler; the handler tells messages apart only by these
     * values.
     */
    private final int MSG_ICON = 568;
    private final int MSG_LISTVIEW = 45745;
    private final int MSG_DATA = 1565;
    /**
     * 滚动时间
     */
    private final int MSG_DRAFT_CHECKPROGRESS = 300;

    /**
     * Built in onCreateView and set to null in onDestroy, which is why code on the worker thread
     * checks it for null before posting.
     */
    private Handler mHandler;
    private IVideoEditorHandler mEditorHandler;
    private TimelineHorizontalScrollView mScrollView;
    private LinearLayout mMediaLinearLayout;
    private Context mContext;
    /**
     * Canvas supplied by setHandler. It holds one SinglePointRotate per sticker that is on screen,
     * and each view's id equals its sticker's id, so findViewById(stickerId) locates it.
     */
    private FrameLayout mLinearWords;
    private ExtImageView mIvAddSubtitle;
    private ImageView mPlayState;
    private View mAddLayout, mMenuLayout;
    /**
     * mHalfWidth is half the screen width in pixels. mStateSize is the play button size, which
     * initThumbTimeLine subtracts to get the timeline's half width.
     */
    private int mHalfWidth = 0, mStateSize = 0;
    private ThumbNailLine mSubLine;
    /**
     * Sticker being added or edited. When an existing entry is edited this is a copy made with new
     * StickerInfo(info), so changes stay out of mStickerInfos until saveInfo writes it back by id.
     */
    private StickerInfo mCurInfo;
    /**每项特效*/
   private ArrayList<StickerInfo> mStickerInfos = new ArrayList<>();
/**
 *每项特效备份
 */
    private ArrayList<StickerInfo> mTempWordList = new ArrayList<>();
    /**
     * Set through setIsLoading; while true, the save button only shows the loading dialog.
     */
    private boolean mIsDownloading = false;
    /**
     * 特效view
     */
    private SinglePointRotate mSprCurView;

    /**
     * Saves only when the current sticker's style has been downloaded. Otherwise, or when nothing
     * is selected, it behaves like back, which drops the timeline rectangle of a sticker not yet
     * in the list.
     */
    private View.OnClickListener onSaveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mIsDownloading) {
                SysAlertDialog.showLoadingDialog(mContext, mContext.getString(R.string.isloading));
            } else {

                if (mCurInfo != null) {
                    int sid = mCurInfo.getStyleId();
                    StyleInfo styleInfo = SpecialUtils.getInstance()
                            .getStyleInfo(sid);
                    if (styleInfo != null && styleInfo.isdownloaded) {
                        SysAlertDialog.cancelLoadingDialog();
                        onSaveBtnItem();
                    } else {
                        Log.e(TAG, "onSaveListener : error");
                        onSubBackPressed();
                    }
                } else {
                    Log.e(TAG, "onSaveListener is null ");
                    onSubBackPressed();
                }

            }

        }
    };
    private Button mBtnDelete;
    private View.OnClickListener mOnDeleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Looks up the sticker under the playhead instead of reusing mCurInfo, so delete acts
            // on whichever sticker covers the current time within checkWord's 5 ms margin.
            mCurInfo = checkWord(mScrollView.getProgress());
            if (mCurInfo != null) {
                View foucsView = mLinearWords.findViewById(mCurInfo.getId());
                if (foucsView != null) {
                    // The view is detached and recycled here because onDelWordItem only clears the
                    // reference to it.
                    mLinearWords.removeView(foucsView);
                    ((SinglePointRotate) foucsView).recycle();
                }
                onDelWordItem(mCurInfo.getId());
            }
            mCurInfo = null;
        }

    };

    /**
     * Touches on the timeline scroll view. Each handler runs the shared refresh: seek where
     * needed, drop views that are out of range, build views that are in range, update the time
     * text and the add/edit buttons.
     */
    private IViewTouchListener mViewTouchListener = new IViewTouchListener() {
        @Override
        public void onActionUp() {
            if (isEditing()) {
                mScrollView.resetForce();
                int progress = mScrollView.getProgress();
                clearView(progress);
                initWords(progress);
                setProgressText(progress);
                checkVisible(progress);
            }
        }

        @Override
        public void onActionMove() {
            if (isEditing()) {
                int progress = mScrollView.getProgress();
                mEditorHandler.seekTo(progress);
                clearView(progress);
                initWords(progress);
                setProgressText(progress);
                checkVisible(progress);
            }
        }

        @Override
        public void onActionDown() {
            if (isEditing()) {
                // During the add step a touch finishes recording instead of seeking, so the
                // sticker's end is taken from the current playback position.
                if (mAddStep) {
                    onWordEnd();
                } else {
                    mEditorHandler.pause();
                    int progress = mScrollView.getProgress();
                    mEditorHandler.seekTo(progress);
                    clearView(progress);
                    initWords(progress);
                    setProgressText(progress);
                    checkVisible(progress);
                }
            }
        }

    };
    private AdapterView.OnItemClickListener mStyleItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            onStyleItem(position);
        }
    };


    /**
     * Callbacks from the sticker rectangles on the thumbnail line. The index they receive is a
     * sticker id, not a list position.
     */
    private IThumbLineListener mSubtitleListener = new IThumbLineListener() {

        @Override
        public void onTouchUp() {
            mViewTouchListener.onActionUp();
        }

        @Override
        public void onCheckItem(boolean bChecked, final int index) {
            if (mEditorHandler != null) {
                mEditorHandler.pause();
            }
            // The first time this runs it only shows a hint popup, placed between the two pixel
            // values returned for the item. Tapping the popup marks the hint as seen, and
            // selection works from then on.
            if (AppConfiguration.isFirstShowDragSp()) {
                int[] xy = mSubLine.getCurrentPx(index);

                if (xy != null) {
                    PopViewUtil.showPopupWindowStyle(mSubLine, true, true, 120, true, (xy[0] + xy[1]) / 2, new PopViewUtil.CallBack() {
                        @Override
                        public void onClick() {
                            AppConfiguration.setIsFirstDragSp();
                        }
                    }, R.string.drag_for_sticker,0.5);
                }
            } else {
                // getIndex maps the sticker id to its list position and returns -1 when the
                // sticker is not in the list.
                int listIndex = getIndex(index);
                if (listIndex >= 0) {
                    StickerInfo info = mStickerInfos.get(listIndex);
                    mCurInfo = new StickerInfo(info);
                    checkVisible(mCurInfo);
                    if (bChecked) {
                        // 选中后清空画布
                        mLinearWords.removeAllViews();
                        if (mSprCurView != null) {
                            mSprCurView.recycle();
                            mSprCurView = null;
                        }
                        initsp();
                    }
                }
            }

        }

        @Override
        public void updateThumb(int index, int left, int right) {
            // Marks that a sticker was retimed, so back asks for confirmation even when
            // CommonStyleUtils.isEqualsSp reports the lists as equal.
            mIsUpdate = true;
            if (mEditorHandler != null)
                mEditorHandler.pause();

            int listIndex = getIndex(index);
            if (listIndex >= 0) {
                StickerInfo info = mStickerInfos.get(listIndex);
                // Updates only when the entry at that position really has this id, then redraws
                // the canvas at the middle of the new range through updateItem.
                if (info != null && index == info.getId()) {
                    info.setStart(left);
                    info.setEnd(right);
                    mStickerInfos.set(listIndex, info);
                    updateItem(info);
                }
            }
        }
    };
    private boolean mIsUpdate = false;

    private TimeLine mSizeTimeline;
    private SizePicker mSizePicker;
    private LinearLayout mSizeLinearLayout;
    private static final String PARAM_SPURL = "param_spUrl";
    private String spUrl;
    private TextView mTvAdd;
    /**
     * Player callbacks. The position callback moves the timeline with playback, and the end of
     * playback finishes any add step in progress.
     */
    private IVideoEditorHandler.EditorPreivewPositionListener mEditorPreivewPositionListener = new IVideoEditorHandler.EditorPreivewPositionListener() {

        @Override
        public void onEditorPreviewComplete() {
            onScrollCompleted();
            if (mAddStep)
                onWordEnd();
        }

        @Override
        public void onEditorGetPosition(int progress, int duration) {
            onScrollProgress(progress);
            if (mAddStep) {
                int current = mSubLine.getCurrent();
                // While adding, playback extends the sticker's end. Once the position reaches the
                // furthest right the timeline allows for the current rectangle, the add step ends
                // by itself.
                if (-1 != current && progress >= mSubLine.getMaxRightbyMs(current)) {
                    onWordEnd();
                }
            }

        }

        @Override
        public void onEditorPrepred() {
            if (mEditorHandler != null)
                mEditorHandler.cancelLoading();
            // Thumbnails are prepared once per session. bUIPrepared is cleared again in
            // onBackToActivity and onDestroy.
            if (!bUIPrepared)
                initThumbTimeLine(mEditorHandler.getSnapshotEditor());
        }
    };

    private boolean bUIPrepared = false;

    /**
     * Second stage of the timeline setup, run once the player is prepared. The sticker rectangles
     * are filled 100 ms later through resetSpDataRunnable, which onDestroyView and onDestroy
     * remove if it is still pending.
     */
    private void initThumbTimeLine(VirtualVideo snapshotEditor) {
        mSubLine.setVirtualVideo(snapshotEditor);
        mSubLine.prepare(mScrollView.getHalfParentWidth() + mHalfWidth);
        onScrollProgress(0);
        mHandler.postDelayed(resetSpDataRunnable, 100);
    }

    /**
     * Converts every sticker in the list into a SubInfo rectangle and aligns the thumb with the
     * current scroll. It can show a one-time insert hint, and it sets bUIPrepared, which the add
     * button waits for.
     */
    private Runnable resetSpDataRunnable = new Runnable() {
        public void run() {
            ArrayList<SubInfo> values = new ArrayList<SubInfo>();
            int length = mStickerInfos.size();
            for (int i = 0; i < length; i++) {
                values.add(new SubInfo(mStickerInfos.get(i)));
            }
            mSubLine.prepareData(values);
            checkVisible(0);
            mSubLine.setStartThumb(mScrollView.getScrollX());
            if (AppConfiguration.isFirstShowInsertSp()) {
                PopViewUtil.showPopupWindowStyle(mSubLine, true, true, 120, true, mSubLine.getpadding(), new PopViewUtil.CallBack() {
                    @Override
                    public void onClick() {
                        AppConfiguration.setIsFirstInsertSp();
                    }
                }, R.string.drag_thumb_for_insert_sticker,0.5);
            }
            bUIPrepared = true;
        }
    };
    /**
     * Scroll events of the timeline. The thumb always follows getScrollX. The player is paused or
     * seeked only when byUser is false; when it is true, onScrollBegin and onScrollProgress
     * refresh just the buttons.
     */
    private ScrollViewListener mThumbOnScrollListener = new ScrollViewListener() {

        @Override
        public void onScrollEnd(View v, int l, int t, boolean byUser) {
            if (isEditing()) {
                int progress = mScrollView.getProgress();

                mSubLine.setStartThumb(mScrollView.getScrollX());

                if (!byUser && mEditorHandler != null) {
                    mEditorHandler.pause();
                    mEditorHandler.seekTo(progress);
                }
                clearView(progress);
                initWords(progress);
                setProgressText(progress);
                checkVisible(progress);
            }
        }

        @Override
        public void onScrollBegin(View v, int l, int t, boolean byUser) {
            if (isEditing()) {
                int progress = mScrollView.getProgress();
                mSubLine.setStartThumb(mScrollView.getScrollX());
                if (!byUser) {
                    if (mEditorHandler != null) {
                        mEditorHandler.pause();
                        mEditorHandler.seekTo(progress);
                    }
                    clearView(progress);
                    setProgressText(progress);
                }
                checkVisible(progress);
            }
        }

        @Override
        public void onScrollProgress(View v, int l, int t, boolean byUser) {
            if (isEditing()) {
                mSubLine.setStartThumb(mScrollView.getScrollX());
                int progress = mScrollView.getProgress();
                if (!byUser) {
                    if (mEditorHandler != null) {
                        mEditorHandler.seekTo(progress);
                    }
                    clearView(progress);
                    initWords(progress);
                    setProgressText(progress);
                }
                checkVisible(progress);
            }
        }
    };
    /**
     * Exposed through isEditing. Set in init and onStartSub, cleared in onBackToActivity and when
     * back is pressed with the root hidden; most listeners ignore events while it is false.
     */
    private boolean mIsSubing = false;
    /**
     * 是否开始绘制特效
     */
    private boolean mAddStep = false;
    /**
     * Converts a size value into the picker's scale, moves the picker to that scale and returns
     * it. onStyleItem uses it to give new stickers a default scale.
     */
    private float getCustomSize(int dpVal) {
        float disf = mSizePicker.textToDisf(dpVal);
        mSizePicker.setDisf(disf);
        return disf;
    }

    /**
     * The label of the add button chooses the action. The add_special label starts a new sticker,
     * sure finishes recording, and any other label (the edit label set by checkVisible) opens the
     * sticker under the playhead for editing.
     */
    private View.OnClickListener onAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Stays blocked until resetSpDataRunnable has put the rectangles on the timeline.
            if (!bUIPrepared) {
                Log.e(TAG, "onAddListener: recovering special data ...");
                return;
            }
            if (mEditorHandler!=null&&mEditorHandler.isPlaying()){
                pauseVideo();
            }
            if (mSprCurView != null) {
                mSubLine.clearCurrent();
                mSprCurView.recycle();
                mSprCurView = null;
            }
            // An empty style grid starts a (re)load. The loading dialog appears only when a
            // network is available, and getSpDes or getWebSpImp closes it.
            if (mSpAapter.getCount() == 0) {
                if (CoreUtils.checkNetworkInfo(v.getContext().getApplicationContext()) == 0) {
                    Utils.autoToastNomal(v.getContext(), R.string.please_check_network);
                } else {
                    SysAlertDialog.showLoadingDialog(mContext, mContext.getString(R.string.isloading));
                }
                getSpecialData();
            } else {
                if (bDataPrepared) {
                    String msg = mTvAdd.getText().toString();

                    if (msg.equals(mContext.getString(R.string.add_special))) {
                        //开始添加贴纸,需要一个开始时间；一个结束时间
                        int curp = mScrollView.getProgress();
                        //需要让空出片头片尾的位置
                        int themeHeader = TempVideoParams.getInstance().getThemeHeader();
                        if (curp < themeHeader) {
                            onToast(v.getContext().getString(R.string.addspecial_video_head_failed));
                            return;
                        }

                        int themeLast = TempVideoParams.getInstance().getThemeLast();
                        // endOffsetPosition is the length of the body between the header and the
                        // tail, so themeHeader + endOffsetPosition is the end of the body.
                        // Example: duration 10000, header 1000, tail 2000 gives 7000, so the body
                        // ends at 8000.
                        int endOffsetPosition = mDuration - themeLast - themeHeader;
                        if (curp > themeHeader + endOffsetPosition) {
                            onToast(v.getContext().getString(R.string.addspecial_video_end_failed));
                            return;
                        }

                        int maxEnd = themeHeader + endOffsetPosition;

                        // Refuses a start too close to the end of the body, within min(body/20,
                        // 500) ms of it. Example: a 7000 ms body gives 350, so with maxEnd 8000
                        // any start after 7650 is rejected.
                        if (curp > maxEnd - Math.min(endOffsetPosition / 20, 500)) {
                            onToast(v.getContext().getString(R.string.addspecial_video_between_failed));
                            return;
                        }

                        mAddStep = true;

                        // Default length comes from CommonStyleUtils.getItemLength for the body
                        // length, capped by the time left before maxEnd.
                        int len = Math.min(CommonStyleUtils.getItemLength(endOffsetPosition), maxEnd - curp);

                        int end = len + curp;
                        if (end > maxEnd) {
                            end = maxEnd;
                        }
                        mCurInfo = new StickerInfo();
                        mCurInfo.setTimelineRange(curp, end);
                        // The new id from Utils.getWordId also serves as the view id and as the
                        // timeline rectangle id, which is how the three are linked later.
                        mCurInfo.setId(Utils.getWordId());
                        mSubLine.addRect(curp, end, "", mCurInfo.getId());
                        int checkId = mSpAapter.getCheckId();
                        StyleInfo info = mSpAapter.getItem(checkId);
                        // With a downloaded style, the sticker takes its pid and the editor opens
                        // with a view. Otherwise the menu opens without one. In both cases the
                        // selected style is applied 100 ms later, which starts a download if the
                        // style is not yet local.
                        if (info.isdownloaded) {
                            mCurInfo.setStyleId(info.pid);
                            //设置默认样式--就不用后面再设置样式
                            onStartSub(true);
                        } else {
                            onStartSub(false);
                        }
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onStyleItem(mSpAapter.getCheckId());
                            }
                        }, 100);

                    } else if (msg.equals(mContext.getString(R.string.sure))) {
                        onWordEnd();
                    } else {

                        // 判断是否是重叠的区域
                        mAddStep = false;
                        StickerInfo info = checkVisible(mScrollView.getProgress());
                        if (info != null) {
                            mCurInfo = new StickerInfo(info);
                        }
                        if (mCurInfo != null) {
                            onStyleItem(mSpAapter.getPosition(mCurInfo
                                    .getStyleId()));
                            onStartSub(true);
                        }

                    }
                } else
                    Log.e(TAG, "onAddListener: bDataPrepared is " + bDataPrepared);
            }

        }
    };

    private void onToast(String str) {
        Utils.autoToastNomal(mContext, str);
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onVisibile(checkedId);
        }
    };

    /**
     * Switches the panel between the style grid and the size picker. On the size tab, after 200
     * ms, it moves the size timeline to the current view's scale and shows its value.
     */
    private void onVisibile(int checkedId) {
        if (checkedId == R.id.sp_style) {
            mSubtitleStyle.setVisibility(View.VISIBLE);
            mSizeTimeline.setVisibility(View.GONE);
        } else if (checkedId == R.id.sp_size) {
            mSizeTimeline.setVisibility(View.VISIBLE);
            mSubtitleStyle.setVisibility(View.GONE);
            onInitSizeTimeLine();
            if (mSprCurView != null) {
                mSizePicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The picker's setDisf result doubles as the scroll offset of the size
                        // timeline, and getInfo at that offset gives the value to display.
                        int progress = (int) mSizePicker.setDisf(mSprCurView.getDisf());
                        mSizeTimeline.appScrollTo(progress, true);
                        double[] info = mSizePicker.getInfo(progress);
                        setDisfText(info[1]);
                    }
                }, 200);
            }
        }
    }

    /**
     * Sizes the picker to its minimum width, with half the parent's width as margin on each side
     * so that either end can be scrolled to the centre, and sizes the container to fit.
     */
    private void onInitSizeTimeLine() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mSizePicker
                .getNeedMinWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(mSizeTimeline.getHalfParentWidth(), 0,
                mSizeTimeline.getHalfParentWidth(), 0);
        mSizePicker.setLayoutParams(lp);

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                lp.width + lp.leftMargin + lp.rightMargin, lp.height);
        lps.setMargins(0, 0, 0, 0);
        mSizeLinearLayout.setLayoutParams(lps);

    }

    private TextView mTvProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The editor handler is taken from the host activity only when it implements
        // IVideoEditorHandler; otherwise it stays null.
        if (getActivity() instanceof IVideoEditorHandler) {
            mEditorHandler = (IVideoEditorHandler) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Resets the data flag and registers for the "special_downLoaded" action as not exported,
        // so apps other than this one cannot deliver it. onDestroyView unregisters it.
        mRoot = inflater.inflate(R.layout.fragment_sticker_layout, null);
        bDataPrepared = false;
        mSpecialFilter = new IntentFilter("special_downLoaded");
        getActivity().registerReceiver(mReceiver, mSpecialFilter, Context.RECEIVER_NOT_EXPORTED);
        initHandler();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(resetSpDataRunnable);
        getActivity().unregisterReceiver(mReceiver);
    }

    private void initHandler() {
        // The Handler constructor without a looper binds to the creating thread's looper, here the
        // main thread. MSG_DATA adds styles, MSG_DRAFT_CHECKPROGRESS resyncs the timeline with the
        // player, MSG_ICON refreshes the grid, and MSG_LISTVIEW binds the grid view to the
        // adapter.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DATA:
                        mSpAapter.addStyles((ArrayList) msg.obj);
                        break;
                    case MSG_DRAFT_CHECKPROGRESS:// 设置缩略图进度跳转
                        onScrollProgress(mEditorHandler.getCurrentPosition());
                        break;
                    case MSG_ICON:
                        mSpAapter.notifyDataSetChanged();
                        break;
                    case MSG_LISTVIEW:
                        mSpAapter.setListview(mSubtitleStyle);
                        break;
                }
            }
        };
    }

    /**
     * Finds the views and wires every listener. It also measures half the screen width and the
     * play button size that initThumbTimeLine uses.
     */
    private void initView() {
        mContext = mRoot.getContext();
        mSubtitleStyle = (GridView) mRoot.findViewById(R.id.sticker_style_gridview);
        mIvAddSubtitle = (ExtImageView) mRoot.findViewById(R.id.add_subtitle);
        mTvAdd = (TextView) mRoot.findViewById(R.id.tv_add_subtitle);
        mBtnDelete = (Button) mRoot.findViewById(R.id.subtitle_del_item);
        mTvProgress = (TextView) mRoot.findViewById(R.id.tvAddProgress);
        mMenuLayout = mRoot.findViewById(R.id.special_menu_layout);
        mIvAddSubtitle.setOnClickListener(onAddListener);
        mPlayState = (ImageView) mRoot.findViewById(R.id.ivPlayerState);
        mAddLayout = mRoot.findViewById(R.id.sticker_add_layout);
        mScrollView = (TimelineHorizontalScrollView) mRoot.findViewById(R.id.priview_sticker_line);
        mScrollView.enableUserScrolling(true);
        mMediaLinearLayout = (LinearLayout) mRoot.findViewById(R.id.subtitleline_media);
        mSubLine = (ThumbNailLine) mRoot.findViewById(R.id.subline_view);
        mScrollView.addScrollListener(mThumbOnScrollListener);
        mScrollView.setViewTouchListener(mViewTouchListener);
        mSubtitleStyle.setOnItemClickListener(mStyleItemListener);
        mSubLine.setSubtitleThumbNailListener(mSubtitleListener);
        mViewWordHint = mRoot.findViewById(R.id.word_hint_view);
        mBtnSave = (ExtButton) mRoot.findViewById(R.id.save_sticker);
        mBtnSave.setOnClickListener(onSaveListener);
        mBtnDelete.setOnClickListener(mOnDeleteListener);
        mSizePicker = (SizePicker) mRoot.findViewById(R.id.sticker_sizepicker);
        mSizeTimeline = (TimeLine) mRoot.findViewById(R.id.timeline_size);
        mSizeLinearLayout = (LinearLayout) mRoot.findViewById(R.id.sticker_size_linearlayout);
        mSizeTimeline.addScrollListener(mSizeOnScrollListener);
        RadioGroup rg = (RadioGroup) mRoot.findViewById(R.id.sp_rg);
        rg.setOnCheckedChangeListener(onCheckedChangeListener);
        mHalfWidth = CoreUtils.getMetrics().widthPixels / 2;
        mStateSize = mContext.getResources().getDimensionPixelSize(R.dimen.add_sub_play_state_size);
    }

    /**
     * Only callbacks with byUser false change the scale. setDisf maps the scroll offset to a scale
     * for the view under edit and to the displayed number.
     */
    private ScrollViewListener mSizeOnScrollListener = new ScrollViewListener() {

        @Override
        public void onScrollProgress(View v, int l, int t, boolean byUser) {
            if (!byUser) {
                setDisf(l);
            }
        }

        @Override
        public void onScrollEnd(View v, int l, int t, boolean byUser) {
            if (!byUser) {
                setDisf(l);
            }
        }

        @Override
        public void onScrollBegin(View v, int l, int t, boolean byUser) {
            if (!byUser) {
                setDisf(l);
            }
        }
    };
    /**
     * 数据源是否准备好
     */
    private boolean bDataPrepared = false;

    /**
     * Starts an editing session. It needs setHandler first, because it reads the canvas size. It
     * loads the list together with its backup and lays out the timeline. It registers the player
     * listener before reload and seek, then recreates the adapter and clears the SpecialUtils
     * cache before styles are requested.
     */
    private void init() {
        mIsSubing = true;
        mAddStep = false;
        mDuration = mEditorHandler.getDuration();
        mLayoutWidth = mLinearWords.getWidth();
        mLayoutHeight = mLinearWords.getHeight();
        onListReset(true);
        mViewWordHint.setVisibility(View.VISIBLE);
        mMenuLayout.setVisibility(View.GONE);
        mAddLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.editor_preview_slide_in));
        mAddLayout.setVisibility(View.VISIBLE);
        initThumbTimeLine();
        setImage(R.drawable.edit_music_play);
        mTvAdd.setText(R.string.add_special);
        if (mEditorHandler != null) {
            mEditorHandler.registerEditorPostionListener(mEditorPreivewPositionListener);
            mEditorHandler.reload(false);
            mEditorHandler.seekTo(0);
        }
        mSubLine.setCantouch(true);
        mSubLine.setMoveItem(true);
        mPlayState.setOnClickListener(onStateChangeListener);
        mIvAddSubtitle.setImageResource(R.drawable.add_special_btn);
        // The adapter's third argument is true when a catalogue URL was supplied to newInstance.
        mSpAapter = new StyleAdapter(mContext, false, !TextUtils.isEmpty(spUrl));
        SpecialUtils.getInstance().recycle();
        mSubtitleStyle.setAdapter(mSpAapter);
        if (mSpAapter.getCount() == 0) {
        	getSpecialData();
        }
    }

    /*下载图标数据*/
	@Deprecated
	private void downloadData(final String timeUnix, JSONObject iconObj) {
		final String name = iconObj.optString("caption");
		String saveFolder = PathUtils.getTempFileNameForSdcard("temp" + MD5.getMD5(name), "zip");
		int id = iconObj.optString("name").hashCode();
		DownLoadUtils mDownLoadUtils = new DownLoadUtils(mContext, id, name, saveFolder);
		mDownLoadUtils.DownFile(new IDownFileListener() {

			@Override
			public void onProgress(long id, int percent) {
			}

			@Override
			public void Finished(long id, String filepath) {
				if (new File(filepath).exists()) {
					try {
						FileUtils.deleteAll(new File(PathUtils.getRdSpecialPath(),"icon"));
						String folder = FileUtils.unzip(filepath, PathUtils.getRdSpecialPath());
						if (!TextUtils.isEmpty(folder)) {
							String[] list = new File(folder).list(new FilenameFilter() {
								@Override
								public boolean accept(File dir, String filename) {
									if (filename.endsWith(".png"))
										return true;
									else
										return false;
								}
							});
							int length = 0;
							if (list != null)
								length = list.length;
							AppConfiguration.setSpecialIconVersion(timeUnix, folder, length);
						}
						FileUtils.deleteAll(filepath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (mHandler != null) {
					mHandler.obtainMessage(MSG_ICON).sendToTarget();
				}
			}

			@Override
			public void Canceled(long id) {
			}
		});
	}
/**
 * 节省资源;控制加载太多数据
 */
		private boolean isGetDataIng=false;
		private void getSpecialData() {
			if (!isGetDataIng) {
				isGetDataIng=true;
				ThreadPoolUtils.execute(mGetSpecialRunnable);
			}else
				Log.e(TAG, "getSpecialData: repeat post ..." );

		}
	/**
	 * Runs on the thread pool. It posts the cached downloaded styles first so the grid fills at
	 * once, then fetches the full list from the URL or the built-in source. Finally it marks data
	 * ready and asks the handler to resync, which reruns initWords now that views may be built.
	 */
	private Runnable mGetSpecialRunnable=new Runnable() {
		@Override
		public void run() {
			final boolean netStatus = !TextUtils.isEmpty(spUrl);
			//使用缓存
			ArrayList<StyleInfo> styleInfos = SpecialUtils.getInstance().getStyleDownloaded(netStatus);
			if (styleInfos != null && styleInfos.size() > 0) {
				if (mHandler != null) {
					// Removing pending messages before sending keeps only the newest list queued.
					// The delayed MSG_LISTVIEW is deduplicated the same way.
					mHandler.removeMessages(MSG_DATA);
					mHandler.obtainMessage(MSG_DATA, styleInfos).sendToTarget();
					mHandler.removeMessages(MSG_LISTVIEW);
					mHandler.sendEmptyMessageDelayed(MSG_LISTVIEW, 200);
				}
			}
			if (netStatus)
				getWebSpImp();
			else
				getSpDes();
			bDataPrepared = true;
			isGetDataIng=false;
			if (mHandler!=null){
				mHandler.removeMessages(MSG_DRAFT_CHECKPROGRESS);
				mHandler.sendEmptyMessage(MSG_DRAFT_CHECKPROGRESS);
			}
		}
	};

	@Deprecated
    private void getSpDes() {
        String strJson = null;
        if (CoreUtils.checkNetworkInfo(mContext) != 0)
            strJson = SpecialUtils.getInstance().getSpecialJson();
        mSubtitleStyle.post(new Runnable() {

            @Override
            public void run() {
                SysAlertDialog.cancelLoadingDialog();
            }
        });

        if (TextUtils.isEmpty(strJson)) {
            return;
        }
        JSONObject dataResults = null;
        try {
            dataResults = new JSONObjectEx(strJson);
            if (dataResults.getInt("code") != 200) {
                return;
            }
            ArrayList<StyleInfo> olist = SpecialData.getInstance().getAll(false);
            JSONArray data = dataResults.getJSONArray("data");

            /**
             * 先判断图标缓存和可用版本
             * 如果有更新就下载
             */
            JSONObject iconObj = dataResults.getJSONObject("icon");
            String timeUnix = iconObj.getString("timeunix");
            if (!AppConfiguration.checkSpecialIconIsLasted(timeUnix)) {
                downloadData(timeUnix, iconObj);
            }

            int len = data.length();
            SpecialUtils.getInstance().clearArray();
            for (int i = 0; i < len; i++) {
                JSONObject item = data.getJSONObject(i);
                StyleInfo info = new StyleInfo(false, false);
                info.code = item.optString("name");
                info.caption = item.optString("caption");
                // The style id is the hashCode of the item's name, so the same name yields the
                // same pid on every load; stickers keep this pid as their style id.
                info.pid = info.code.hashCode();
                info.nTime = item.getLong("timeunix");
                info.st = CommonStyleUtils.STYPE.special;
                info.index = i;
                // An entry from the database with the same caption keeps its download state and
                // local path, unless SpecialData.checkDelete rules it out, in which case the style
                // counts as not downloaded.
                StyleInfo tmp = checkExit(olist, info);
                if (tmp != null) {
                    if (SpecialData.getInstance().checkDelete(info, tmp)) {
                        info.isdownloaded = false;
                    } else {
                        info.isdownloaded = tmp.isdownloaded;
                        if (info.isdownloaded) {
                            // 如果是下载好的
                            info.mlocalpath = tmp.mlocalpath;
                            File file = new File(info.mlocalpath);
                            CommonStyleUtils.checkStyle(file, info);
                        }
                    }
                }
                SpecialUtils.getInstance().putStyleInfo(info);
            }

            ArrayList<StyleInfo> styleInfos = SpecialUtils.getInstance().getStyleInfos();
            // The rebuilt list replaces the database contents, and the copy read from the database
            // is cleared after the comparison.
            SpecialData.getInstance().replaceAll(styleInfos);
            if (olist != null) {
                olist.clear();
            }

            if (mHandler != null) {
                mHandler.removeMessages(MSG_DATA);
                mHandler.obtainMessage(MSG_DATA, styleInfos).sendToTarget();
                mHandler.removeMessages(MSG_LISTVIEW);
                mHandler.sendEmptyMessageDelayed(MSG_LISTVIEW, 200);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * URL source. It requests the "effects" mode data, needs code 0, and maps name, file, cover
     * and updatetime into StyleInfo, keeping download state from a matching database entry just as
     * getSpDes does.
     */
    private void getWebSpImp() {
        String strJson = null;
        if (CoreUtils.checkNetworkInfo(mContext.getApplicationContext()) != 0) {
            strJson = ModeDataUtils.getModeData(spUrl, "effects");
        }
        mSubtitleStyle.post(new Runnable() {

            @Override
            public void run() {
                SysAlertDialog.cancelLoadingDialog();
            }
        });
        if (TextUtils.isEmpty(strJson)) {
            return;
        }
        JSONObject dataResults = null;
        try {
            dataResults = new JSONObjectEx(strJson);
            if (dataResults.optInt("code", -1) != 0) {
                return;
            }
            //-- models转为 StyleInfo
            ArrayList<StyleInfo> olist = SpecialData.getInstance().getAll(true);
            JSONArray data = dataResults.getJSONArray("data");
            int len = data.length();
            SpecialUtils.getInstance().clearArray();
            for (int i = 0; i < len; i++) {
                JSONObject item = data.getJSONObject(i);
                StyleInfo info = new StyleInfo(true, false);
                info.code = item.optString("name");
                info.caption = item.optString("file");
                info.icon = item.optString("cover");//浏览封面
                info.pid = info.code.hashCode();
                info.nTime = item.getLong("updatetime");
                info.st = CommonStyleUtils.STYPE.special;
                info.index = i;
                StyleInfo tmp = checkExit(olist, info);
                if (tmp != null) {
                    if (SpecialData.getInstance().checkDelete(info, tmp)) {
                        info.isdownloaded = false;
                    } else {
                        info.isdownloaded = tmp.isdownloaded;
                        if (info.isdownloaded) {
                            // 如果是下载好的
                            info.mlocalpath = tmp.mlocalpath;
                            File file = new File(info.mlocalpath);
                            CommonStyleUtils.checkStyle(file, info);
                        }
                    }
                }
                SpecialUtils.getInstance().putStyleInfo(info);
            }

            ArrayList<StyleInfo> styleInfos = SpecialUtils.getInstance().getStyleInfos();
            SpecialData.getInstance().replaceAll(styleInfos);
            if (olist != null) {
                olist.clear();
            }
            if (mHandler != null) {
                mHandler.removeMessages(MSG_DATA);
                mHandler.obtainMessage(MSG_DATA, styleInfos).sendToTarget();
                mHandler.removeMessages(MSG_LISTVIEW);
                mHandler.sendEmptyMessageDelayed(MSG_LISTVIEW, 200);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first stored style with the same caption and the same custom-API flag, or null
     * when there is none or the list is null.
     */
    private StyleInfo checkExit(ArrayList<StyleInfo> olist, StyleInfo info) {
        if (olist != null) {
            for (int i = 0, length = olist.size(); i < length; i++) {
                StyleInfo tmp = olist.get(i);
                if (tmp.caption.equals(info.caption)
                        && tmp.isbUseCustomApi() == info.isbUseCustomApi()) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Reloads the working list from TempVideoParams and resets each entry's changed flag. With
     * bAll it also rebuilds mTempWordList from clones taken in the same order, which onShowAlert
     * relies on when it restores by index.
     */
    private void onListReset(boolean bAll) {
        mStickerInfos.clear();
        if (bAll) {
            mTempWordList.clear();
        }
        ArrayList<StickerInfo> specailsDuration = TempVideoParams.getInstance().getSpecailsDurationChecked();
        for (int i = 0, length = specailsDuration.size(); i < length; i++) {
            StickerInfo info = specailsDuration.get(i);
            info.resetChanged();
            mStickerInfos.add(info);
            if (bAll) {
                mTempWordList.add(info.clone());
            }
        }
    }

    /**
     * During an add step this finishes recording. Otherwise it toggles playback, restarting from 0
     * when the position is within 300 ms of the end; for example, at 9800 of 10000 ms playback
     * starts again at 0.
     */
    private ImageView.OnClickListener onStateChangeListener = new ImageView.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mAddStep) {
                onWordEnd();
                mSubLine.clearCurrent();
            } else {
                if (mEditorHandler.isPlaying()) {
                    pauseVideo();
                } else {
                    if (Math.abs(mEditorHandler.getCurrentPosition() - mEditorHandler.getDuration()) < 300) {
                        mEditorHandler.seekTo(0);
                    }
                    playVideo();
                }
            }
        }
    };
    /**
     * Canvas size in pixels used to convert between relative and pixel positions. It stays at 1024
     * until init reads the real size, and apply rereads it.
     */
    private int mLayoutWidth = 1024;
    private int mLayoutHeight = 1024;
    /**
     * Views with this id are kept by clearView and initWords even when out of range. saveInfo and
     * onDelWordItem reset it to 0.
     */
    private int mCurWordId = 0;//当前是否是正在编辑中的special特效Views

    /**
     * 拖动某个状态
     *
     * @param progress
     */
    private void onScrollProgress(int progress) {
        // While adding, the sticker's end follows progress and its rectangle is stretched to
        // match, before the views and the timeline are refreshed.
        if (mCurInfo != null && mAddStep) {
            mCurInfo.setEnd(progress);
            mSubLine.update(mCurInfo.getId(), (int) mCurInfo.getStart(), progress);
        }
        initWords(progress);
        onScrollTo(getScrollX(progress));
        setProgressText(progress);
    }

    /**
     * 滚动到底部
     */
    private void onScrollCompleted() {
        setProgressText(mDuration);
        onScrollTo((int) mSubLine.getThumbWidth());
        mPlayState.setImageResource(R.drawable.edit_music_play);
    }

    private int mDuration = 0;

    /**
     * For each sticker, a progress inside [start, end], both ends included, makes sure a view
     * exists and picks the animation frame for it. A progress outside the range removes and
     * recycles its view unless it is mCurWordId. No view is built until the style data is ready.
     */
    private void initWords(int p) {
        int length = mStickerInfos.size();
        for (int i = 0; i < length; i++) {
            StickerInfo pambientInfo = mStickerInfos.get(i);
            int id = pambientInfo.getId();
            SinglePointRotate spr = (SinglePointRotate) mLinearWords.findViewById(id);
            if (pambientInfo.getStart() <= p && p <= pambientInfo.getEnd()) {
                if (bDataPrepared) {
                    if (spr == null) {
                        spr = initItemWord(pambientInfo);//init
                        mLinearWords.addView(spr);
                    }
                    int sid = pambientInfo.getStyleId();
                    StyleInfo info = SpecialUtils.getInstance().getStyleInfo(sid);
                    SparseArray<FrameInfo> sa = info != null ? info.frameArray : null;
                    if (null != sa && sa.size() > 0) {
                        int du = info.getFrameDuration();
                        // st is the offset into the sticker. For example, progress 3500 on a
                        // sticker starting at 1000 gives st 2500.
                        int st = (int) (p - pambientInfo.getStart());
                        FrameInfo curF = null;
                        int szKey = info.timeArrays.size();
                        boolean bEdit = false;
                        // bEdit tells CommonStyleUtils.search whether this sticker is the one
                        // being edited.
                        if (mCurInfo!=null&&mCurInfo.getId() == pambientInfo.getId()) {
                            bEdit = true;
                        }
                        // Styles with two or three time segments leave frame selection entirely to
                        // CommonStyleUtils.search.
                        if ((szKey == 2 || szKey == 3)) {
                            curF = CommonStyleUtils.search(st, du, info.frameArray, info.timeArrays, bEdit, (int) (pambientInfo.getEnd() - pambientInfo.getStart()));
                            if (curF != null) {
                                spr.setImageStyle(curF.pic, true);
                            } else
                                com.rd.vecore.utils.Log.e(TAG, "initword  st is null");
                        } else if (info.frameArray.size() >= 2) {
                            // Other animated styles loop over one cycle of length du. Example: du
                            // 1000 and st 2500 make the loop stop at mStId 2, so st becomes 500.
                            int time = st;
                            if (st > info.du) {
                                int[] mStId = new int[1];
                                mStId[0] = 1;
                                while (time - info.du * mStId[0] > info.du) {
                                    ++mStId[0];
                                }
                                st = time - info.du * mStId[0];
                            }
                            curF = CommonStyleUtils.search(st, info.getFrameDuration(),
                                    info.frameArray, info.timeArrays, bEdit, (int) (pambientInfo.getEnd() - pambientInfo.getStart()));
                            if (curF != null) {
                                spr.setImageStyle(curF.pic, true);
                            } else
                                com.rd.vecore.utils.Log.e(TAG, "initword  st is null");
                        }
                    }
                } else {
                    Log.e(TAG, "initWords: bDataPrepared is  " + bDataPrepared + ", current progress " + p);

                }

            } else {
                if (spr != null && id != mCurWordId) {
                    mLinearWords.removeView(spr);
                    spr.recycle();
                }
            }
        }
    }

    private IStickerListener mSpListener;

    /**
     * Changes the play button icon only during a session.
     */
    public void setImage(int id) {
        if (isEditing()) {
            mPlayState.setImageResource(id);
        }
    }

    private StyleAdapter mSpAapter = null;

    /**
     * A downloaded style is applied to mCurInfo, which must not be null here. A style not yet
     * downloaded starts a download on its visible cell. The editing view, if any, gets its
     * rotation, frames, centre and hint text from the sticker or the style.
     */
    private void onStyleItem(final int position) {
        StyleInfo info = mSpAapter.getItem(position);
        if (info == null) {
            com.rd.vecore.utils.Log.e(TAG, "onStyleItem->info==null");
            return;
        }

        if (info.isdownloaded) {
            mCurInfo.setStyleId(info.pid);
            // A scale of 1 counts as unset. Screens with density 3 or more get the picker's scale
            // for 22, others the scale for 17.
            if (mCurInfo.getDisf() == 1) {
                float density = CoreUtils.getMetrics().density;
                float disf = 0;
                if (density >= 3.0) {
                    disf = getCustomSize(22);
                } else {
                    disf = getCustomSize(17);
                }
                mCurInfo.setDisf(disf);
            }
            mSpAapter.setCheckItem(position);
            if (mSprCurView != null) {
                // A sticker already in the list keeps its own rotation. A new one takes the
                // style's default.
                if (getIndex(mCurInfo.getId()) >= 0) {
                    mSprCurView.setRotate(mCurInfo.getRotateAngle());
                } else
                    mSprCurView.setRotate(info.rotateAngle);
                if (info.frameArray.size() > 0) {
                    mSprCurView.setStyleInfo(true, info, (int) (mCurInfo.getEnd() - mCurInfo.getStart()), true, mCurInfo.getDisf());
                }

                int x;
                int y;
                // If either centre coordinate is exactly 0.5, the style's default centre is used.
                // Example: a sticker at (0.5, 0.3) is still placed at the style's centre.
                if (mCurInfo.getCenterxy()[0] == 0.5 || mCurInfo.getCenterxy()[1] == 0.5) {
                    x = (int) (mLayoutWidth * info.centerxy[0]);
                    y = (int) (mLayoutHeight * info.centerxy[1]);
                } else {
                    x = (int) (mLayoutWidth * mCurInfo.getCenterxy()[0]);
                    y = (int) (mLayoutHeight * mCurInfo.getCenterxy()[1]);
                }

                mSprCurView.setCenter(new Point(x, y));
                if(info.type==0) {
                    mSprCurView.setInputText(info.getHint());
                    mSprCurView.setImageStyle(info);
                }else
                    mSprCurView.setInputText("");
            }
        } else {
            // Maps an adapter position to a visible child, because GridView only holds views for
            // the rows on screen. Example: first visible position 12 and position 14 gives child 2.
            int childIndex = position - mSubtitleStyle.getFirstVisiblePosition();
            View view = mSubtitleStyle.getChildAt(childIndex);
            if (view != null) {
                CircleProgressBarView Pbar = (CircleProgressBarView) view.findViewById(R.id.ttf_pbar);
                ImageView ttfState = (ImageView) view.findViewById(R.id.ttf_state);
                mSpAapter.onDown(position, ttfState, Pbar);
            }

        }
    }

    /**
     * Ends the session. It finishes any add step and removes the rectangle of an unsaved view. It
     * rewinds the timeline, clears the canvas and hides the panel, releases the adapter and the
     * player listener, and clears bUIPrepared so the next session rebuilds the thumbnails.
     */
    private void onBackToActivity() {
        mIsUpdate = false;
        if (mAddStep) {
            onWordEnd();
        }
        View mFousView = mSprCurView;
        if (mFousView != null) {
            StickerInfo old = getOldWord(mFousView.getId());
            if (old == null) {
                mSubLine.removeById(mFousView.getId());
            }
        }
        setProgressText(0);
        onScrollTo(0);
        mSubLine.clearCurrent();
        mLinearWords.removeAllViews();
        mAddLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.editor_preview_slide_out));
        mAddLayout.setVisibility(View.GONE);
        mSubLine.recycle();
        mIsSubing = false;
        if (mSpAapter != null) {
            mSpAapter.onDestory();
        }
        mEditorHandler.unregisterEditorProgressListener(mEditorPreivewPositionListener);
        mSubLine.clearAll();
        bUIPrepared=false;
    }

    /**
     * Returns -1 when only the edit menu was closed, 1 when the session ended directly, and 0 when
     * a confirmation dialog was shown or the root view was hidden. A view whose id is not in the
     * list has its rectangle removed, so cancelling a new sticker leaves nothing behind.
     */
    public int onSubBackPressed() {
        if (mMenuLayout.getVisibility() == View.VISIBLE) {
            View mFousView = mSprCurView;
            if (mFousView != null) {
                StickerInfo old = getOldWord(mFousView.getId());
                if (old == null) {
                    mSubLine.removeById(mFousView.getId());
                }
                mSprCurView.recycle();
                mSprCurView = null;
                mLinearWords.removeAllViews();
            }

            mCurInfo = null;

            onMenuViewOnBackpressed();// 子菜单相关退出
            if (mSpAapter != null) {
                mSpAapter.clearDownloading();
            }
            mAddStep = false;

            return -1;
        } else if (mRoot.getVisibility() == View.VISIBLE) {
            ArrayList<StickerInfo> specailsDuration = TempVideoParams.getInstance().getSpecailsDurationChecked();
            // Asks before leaving when the list differs from the one in TempVideoParams or when a
            // sticker was retimed.
            if (!CommonStyleUtils.isEqualsSp(mStickerInfos, specailsDuration) || mIsUpdate) {
                onShowAlert();
                return 0;
            } else {
                onBackToActivity();
                return 1;
            }
        } else {
            mIsSubing = false;
            return 0;
        }
    }

    /**
     * Cancel leaves everything as it is. Sure reloads the list without touching the backup, copies
     * each backup's values over the entry at the same index, ends the session and notifies the
     * host.
     */
    private void onShowAlert() {
        SysAlertDialog.createAlertDialog(mContext, mContext.getString(R.string.dialog_tips), mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onListReset(false);
                        for (int i = 0, length = mStickerInfos.size(); i < length; i++) {
                            StickerInfo info = mStickerInfos.get(i);
                            info.set(mTempWordList.get(i));
                        }
                        onBackToActivity();
                        dialog.dismiss();
                        mSpListener.onBackPressed();
                    }
                }, false, null)
                .show();

    }

    /**
     * @return id对应的列表下标，没有则返回-1
     */
    private synchronized int getIndex(int id) {
        for (int i = 0; i < mStickerInfos.size(); i++) {
            if (id == mStickerInfos.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    private StickerInfo getItem(int id) {
        int i = getIndex(id);
        if (i != -1) {
            return mStickerInfos.get(i);
        }
        return null;
    }

    /**
     * Converts milliseconds to timeline pixels. Example: thumb width 2000 and duration 10000 give
     * 0.2 px per ms, so 2500 ms maps to 500 px.
     */
    private int getScrollX(long timeMs) {
        return ((int) (timeMs * (mSubLine.getThumbWidth() / mDuration)));
    }

    /**
     * Pauses the adapter and the editing view. During an add step it returns the sticker's start
     * in seconds, so 2500 ms gives 2.5; otherwise it returns 0.
     */
    private float onPasue() {
        if (mSpAapter != null) {
            mSpAapter.onPasue();
        }
        if (mSprCurView != null) {
            mSprCurView.onPasue();
        }
        if (isEditing()) {
            if (mAddStep) {
                if (mCurInfo != null) {
                    float position = mCurInfo.getStart() / 1000.0f;
                    return position;
                }
            }
        }
        return 0;

    }

    private void setProgressText(int progress) {
        mTvProgress.setText(DateTimeUtils
                .stringForMillisecondTime(progress));
    }

    /**
     * 滑动到theCurPosition的位置
     *
     * @param theCurPosition
     */
    private void onScrollTo(final int theCurPosition) {
        mScrollView.appScrollTo(theCurPosition, true);

    }

    /**
     * Removes the rectangle and the list entry and clears the selection, the menu and the
     * references. The caller detaches the view itself. The buttons are then refreshed for the
     * current time.
     */
    private void onDelWordItem(int id) {
        mSubLine.removeById(id);
        mSubLine.clearCurrent();
        removeById(id);
        mCurWordId = 0;
        if (mMenuLayout.getVisibility() == View.VISIBLE) {
            mMenuLayout.setVisibility(View.GONE);
        }

        mCurInfo = null;
        mSprCurView = null;
        // 检查下当前时间可视
        checkVisible(mScrollView.getProgress());
    }

    /**
     * Renders the current list at the given output size through SpecialExportUtils and reports to
     * the callback.
     */
    public void onExport(int width, int height, final IExportSpecial export) {
        SpecialExportUtils exportUtils = new SpecialExportUtils(mContext, mStickerInfos, width, height);
        exportUtils.onExport(export);

    }

    private View mViewWordHint;

    /**
     * Sets the timeline half width to half the screen minus the play button. setDuration returns
     * the line's width and height, and padding on both sides plus the margins let both time 0 and
     * the end scroll to the centre.
     */
    private void initThumbTimeLine() {
        mScrollView.setHalfParentWidth(mHalfWidth - mStateSize);
        int[] item_info = mSubLine.setDuration(mDuration, mScrollView.getHalfParentWidth());
        mScrollView.setLineWidth(item_info[0]);
        mScrollView.setDuration(mDuration);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                item_info[0] + mSubLine.getpadding() * 2, item_info[1]);

        lp.setMargins(mScrollView.getHalfParentWidth() - mSubLine.getpadding(),
                0, mHalfWidth - mSubLine.getpadding(), 0);
        mSubLine.setLayoutParams(lp);

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                lp.width + lp.leftMargin + lp.rightMargin, lp.height);
        lps.setMargins(0, 0, 0, 0);
        mMediaLinearLayout.setLayoutParams(lps);
        mSubLine.prepare(mScrollView.getHalfParentWidth() + mHalfWidth);
        mViewWordHint.setVisibility(View.GONE);

    }

    /**
     * Selects the grid cell of the sticker's style, once the adapter has items.
     */
    private void onCheckStyle(StickerInfo info) {
        if (mSpAapter.getCount() > 0) {
            int index = mSpAapter.getPosition(info.getStyleId());
            mSpAapter.setCheckItem(index);
        }
    }

    /***
     * 设置控制器
     *
     * @param relativeLayout
     * @param menu
     */
    public void setHandler(FrameLayout relativeLayout, IStickerListener menu) {
        mLinearWords = relativeLayout;
        mSpListener = menu;

    }

    private IntentFilter mSpecialFilter;
    /**
     * When a style download finishes while the edit menu is open, the style is given to the
     * current sticker, whose view is built or reshown and styled. The grid is refreshed so the
     * cell shows its new state.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("downloaded_item_position", -1);
            if (-1 != position && mMenuLayout.getVisibility() == View.VISIBLE) {
                if (mCurInfo != null) {
                    StyleInfo sinfo = mSpAapter.getItem(position);
                    if (sinfo != null)
                        mCurInfo.setStyleId(sinfo.pid);
                    initsp();
                    onStyleItem(position);
                }
                if (mSpAapter != null)
                    mSpAapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Reuses the sticker's view if it is on the canvas and replays it. Otherwise it builds one and
     * adds it after 100 ms; the null check there covers the view being cleared in the meantime. It
     * then attaches the delete handler, enables the edit controls and applies the sticker's font.
     */
    private void initsp() {

        if (mCurInfo != null) {
            mSprCurView = (SinglePointRotate) mLinearWords.findViewById(mCurInfo.getId());
            if (mSprCurView == null) {
                mSprCurView = initItemWord(mCurInfo);
                mLinearWords.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSprCurView != null)
                            mLinearWords.addView(mSprCurView);
                    }
                }, 100);
            } else {
                mSprCurView.setVisibility(View.VISIBLE);
                mSprCurView.previewSpecailByUserEdit();
            }
            onCheckStyle(mCurInfo);
            mSprCurView.setDelListener(new SinglePointRotate.onDelListener() {

                @Override
                public void onDelete(SinglePointRotate spr) {
                    onDelWordItem(spr.getId());
                    mLinearWords.removeView(spr);
                    onRebackMenuToAddSpecial();
                    mSpListener.onViewVisible(true);
                    mAddStep = false;
                }
            });
            mSprCurView.setControl(true);
            if (!TextUtils.isEmpty(mCurInfo.getTtfLocalPath())) {
                mSprCurView.setTTFLocal(mCurInfo.getTtfLocalPath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onFetcher();
    }

    /**
     * Detaches every listener and removes the pending runnable and grid message. It then sets the
     * handler to null, which makes the worker thread skip any later posts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bUIPrepared=false;
        mHandler.removeCallbacks(resetSpDataRunnable);
        mSubLine.recycle(true);
        if (mSpAapter != null) {
            mSpAapter.onDestory();
            mSpAapter = null;
        }
        mScrollView.removeScrollListener(mThumbOnScrollListener);
        mScrollView.setViewTouchListener(null);
        mSizeTimeline.removeScrollListener(mSizeOnScrollListener);
        mSubtitleStyle.setOnItemClickListener(null);
        mSubLine.setSubtitleThumbNailListener(null);
        mHandler.removeMessages(MSG_LISTVIEW);
        mHandler = null;
    }

    /**
     * Builds a view from relative coordinates multiplied by the canvas size. Empty text falls back
     * to the style's hint, and a colour of -1 falls back to the style's default. The first frame
     * is the starting image, and the sticker id becomes the view id. Example: left 0.25 on a width
     * of 1024 is laid out at x 256.
     */
    private SinglePointRotate initItemWord(StickerInfo mInfo) {

        int x = (int) (mInfo.getCenterxy()[0] * mLayoutWidth);
        int y = (int) (mInfo.getCenterxy()[1] * mLayoutHeight);
        StyleInfo mStyleInfo = SpecialUtils.getInstance().getStyleInfo(mInfo.getStyleId());
        String hint = "";
        int textColor = -1;
        if (mStyleInfo != null) {
            hint = TextUtils.isEmpty(mInfo.getText()) ? mStyleInfo.getHint() : mInfo.getText();
            textColor = mInfo.getTextColor() == -1 ? mStyleInfo.getTextDefaultColor() : mInfo.getTextColor();
        }
        String mimg = null;
        if (mStyleInfo != null && mStyleInfo.frameArray.size() > 0) {
            mimg = mStyleInfo.frameArray.valueAt(0).pic;
        }

        SinglePointRotate spr = new SinglePointRotate(mLinearWords.getContext(), mInfo.getRotateAngle(),
                hint, textColor, mInfo.getTtfLocalPath(), mInfo.getDisf(), new Point(mLayoutWidth, mLayoutHeight),
                new Point(x, y), mInfo.getTextSize(), mInfo.getShadowColor(), mStyleInfo, mimg);

        spr.setOnClickListener(new SinglePointRotate.onClickListener() {
            @Override
            public void onClick(SinglePointRotate entity) {
                // A tap opens the editor for this sticker only while the edit menu is hidden,
                // working on a copy of the list entry.
                if (mMenuLayout.getVisibility() != View.VISIBLE) {
                    if (mEditorHandler != null)
                        mEditorHandler.pause();
                    int id = entity.getId();
                    StickerInfo info = getItem(id);
                    if (info != null) {
                        mSubLine.editSub(id);
                        mCurInfo = new StickerInfo(info);
                        onStartSub(true);
                    }
                }
            }
        });
        Double leftx = mLayoutWidth * mInfo.getLeft();
        Double topy = mLayoutHeight * mInfo.getTop();
        int ix = leftx.intValue();
        int iy = topy.intValue();
        spr.setId(mInfo.getId());// 设置好唯一标示
        spr.layout(ix, iy, ix + spr.getWidth(), iy + spr.getHeight());
        return spr;
    }

    /**
     * Returns the first sticker whose range, widened by 5 ms on each side, contains progress, with
     * the start included and the end excluded. Example: for 1000–3000, both 995 and 3004 match,
     * but 3005 does not.
     */
    public StickerInfo checkWord(int progress) {
        StickerInfo infoTemp = null;
        int space = 5;
        for (StickerInfo info : mStickerInfos) {
            if (info.getStart() - space <= progress
                    && progress < info.getEnd() + space) {
                infoTemp = info;
                break;
            }
        }
        return infoTemp;

    }

    public StickerInfo getOldWord(int id) {
        StickerInfo infoTemp = null;
        for (StickerInfo info : mStickerInfos) {
            if (info.getId() == id) {
                infoTemp = info;
                break;
            }
        }
        return infoTemp;

    }

    /**
     * Removes the entry with this id; nothing happens when the id is absent.
     */
    private void removeById(int id) {
        int index = getIndex(id);
        if (index > -1 && index <= mStickerInfos.size() - 1)
            mStickerInfos.remove(index);

    }

    /**
     * Hides the menu and shows the add layout again. It reruns the touch-up refresh so the canvas
     * matches the playhead, and it tells the host to show its views again.
     */
    private void onMenuViewOnBackpressed() {

        if (mMenuLayout.getVisibility() == View.VISIBLE) {
            mMenuLayout.setVisibility(View.GONE);
            onRebackMenuToAddSpecial();
            mViewTouchListener.onActionUp();
        }
        mSpListener.onViewVisible(true);
    }

    /**
     * Saving needs a view under edit, because saveInfo reads its geometry. With bAll the timeline
     * selection is cleared afterwards.
     */
    private void onSaveToList(boolean bAll) {
        if (mSprCurView != null)
            saveInfo(bAll);
        if (bAll)
            mSubLine.clearCurrent();
    }

    /**
     * Takes the time range from the timeline rectangle, since the user may have dragged it. View
     * geometry is stored as fractions of the canvas; a left of 256 on width 1024 is stored as
     * 0.25. The entry replaces the one with the same id or is appended, and with bAll playback
     * restarts.
     */
    private void saveInfo(boolean bAll) {
        int[] se = mSubLine.getCurrent(mSprCurView.getId());
        if (se != null) {
            mCurInfo.setStart(se[0]);
            mCurInfo.setEnd(se[1]);
        }
        if (mSprCurView != null) {
            double w = mLayoutWidth + 0.0;
            double h = mLayoutHeight + 0.0;
            Double x = (mSprCurView.getLeft() / w);
            Double y = (mSprCurView.getTop() / h);
            float[] centerxy = new float[2];
            centerxy[0] = (float) (mSprCurView.getCenter().x / w);
            centerxy[1] = (float) (mSprCurView.getCenter().y / h);
            mCurInfo.setLeft(x);
            mCurInfo.setTop(y);
            mCurInfo.setTextSize((int) mSprCurView.getTextSize());
            mCurInfo.setRotateAngle(mSprCurView.getRotateAngle());
            mCurInfo.setTtfLocalPath(mSprCurView.getTTFlocal());
            mCurInfo.setTextColor(mSprCurView.getTextColor());
            mCurInfo.setWidthx(mSprCurView.getWidth() / w);
            mCurInfo.setHeighty(mSprCurView.getHeight() / h);
            mCurInfo.setCenterxy(centerxy);
            mCurInfo.setDisf(mSprCurView.getDisf());
            mCurInfo.setShadowColor(mSprCurView.getShadowColor());
        }
        mSubLine.replace(mCurInfo.getId(), (int) mCurInfo.getStart(), (int) mCurInfo.getEnd());
        int index = getIndex(mCurInfo.getId());
        if (index > -1) {
            mStickerInfos.set(index, mCurInfo);
        } else {
            mStickerInfos.add(mCurInfo);
        }
        mCurWordId = 0;
        checkVisible(mCurInfo);
        if (bAll && mEditorHandler != null) {
            mEditorHandler.stop();
            mEditorHandler.start();
        }
    }

    /**
     * Finds the sticker under the playhead, updates the buttons for it and returns it, or null.
     */
    private StickerInfo checkVisible(int progress) {
        StickerInfo info = checkWord(progress);
        checkVisible(info);
        return info;
    }

    /**
     * Skipped during an add step so that the recording labels stay. The labels set here are the
     * ones onAddListener compares against, so they decide what the next tap does.
     */
    private void checkVisible(StickerInfo info) {
        if (!mAddStep) {
            if (info != null) {
                mIvAddSubtitle.setImageResource(R.drawable.subtitle_edit_p);
                mBtnDelete.setVisibility(View.VISIBLE);
                mTvAdd.setText(R.string.special_edit);
                mBtnSave.setText(R.string.complete);
                mSubLine.showCurrent(info.getId());
            } else {
                mBtnSave.setText(R.string.add);
                mTvAdd.setText(R.string.add_special);
                mIvAddSubtitle.setImageResource(R.drawable.add_special_btn);
                mBtnDelete.setVisibility(View.GONE);
                mSubLine.setShowCurrentFalse();

            }
        }
    }

    private void updateItem(StickerInfo info) {
        if (info != null) {
            // Redraws at the middle of the range; 2000–6000 gives 4000.
            int p = (int) (info.getStart() + ((info.getEnd() - info.getStart()) / 2));
            initWords(p);
            clearView(p);
        }
    }

    /**
     * Walks the children from last to first, since removing a child shifts the ones after it.
     * Views whose sticker no longer covers p are removed unless they are mCurWordId, and a null
     * list clears the canvas.
     */
    private void clearView(int p) {
        for (int i = mLinearWords.getChildCount() - 1; i >= 0; i--) {
            View spr = mLinearWords.getChildAt(i);
            if (mStickerInfos != null && spr != null) {
                for (int j = 0; j < mStickerInfos.size(); j++) {
                    StickerInfo info = mStickerInfos.get(j);
                    if (spr.getId() == info.getId()) {
                        if (info.getStart() > p || p > info.getEnd()) {
                            if (spr.getId() != mCurWordId) {
                                mLinearWords.removeView(spr);
                                ((SinglePointRotate) spr).recycle();
                            }
                        }
                    }
                }
            } else {
                mLinearWords.removeAllViews();
            }
        }
    }

    /**
     * Opens the edit menu. It pauses the player, hides the add layout and tells the host to hide
     * its views. With bInitSp it also prepares the sticker's view. Selecting the style tab makes
     * the group listener show the grid whenever the size tab was selected before.
     */
    private void onStartSub(boolean bInitSp) {
        mIsSubing = true;
        if (mEditorHandler != null) {
            mEditorHandler.pause();
        }
        mMenuLayout.setVisibility(View.VISIBLE);
        mSpListener.onViewVisible(false);
        mAddLayout.setVisibility(View.GONE);
        if (bInitSp) {
            initsp();
            onFetcher();
        }
        int position;
        if (mCurInfo != null) {
            position = mSpAapter.getPosition(mCurInfo
                    .getStyleId());
            mSpAapter.setCheckItem(position);
        } else {
            mSpAapter.setCheckItem(-1);
        }

        RadioButton rb = (RadioButton) mRoot.findViewById(R.id.sp_style);
        rb.setChecked(true);
    }

    private void onRebackMenuToAddSpecial() {

        if (mAddLayout.getVisibility() != View.VISIBLE) {

            mAddLayout.setVisibility(View.VISIBLE);
        }

    }

    private void playVideo() {
        mEditorHandler.start();
        setImage(R.drawable.edit_music_pause);
    }

    private void pauseVideo() {
        mEditorHandler.pause();
        setImage(R.drawable.edit_music_play);
    }

    private void onFetcher() {
        if (mSpAapter != null) {
            mSpAapter.onResume();
        }
        if (mSprCurView != null) {
            mSprCurView.onResume();
        }
    }

    /**
     * Ends recording at the player's current position and saves without restarting playback. A
     * sticker now in the list gets its text on the rectangle; otherwise the rectangle is removed.
     * The view is then recycled, and the timeline moves to the end time, kept 20 ms inside the
     * duration when it reached the end.
     */
    private void onWordEnd() {
        if (null == mCurInfo)
            return;
        mAddStep = false;
        mSubLine.setIsAdding(mAddStep);
        pauseVideo();
        mCurInfo.setEnd(mEditorHandler.getCurrentPosition());
        onSaveToList(false);
        int index = (int) mCurInfo.getEnd();
        mSubLine.replace(mCurInfo.getId(),
                (int) mCurInfo.getStart(),
                index);
        if (mSprCurView != null) {
            StickerInfo tempinfo = getOldWord(mSprCurView.getId());
            if (tempinfo != null) {
                mSubLine.replace(mCurInfo.getId(),
                        mCurInfo.getText());
            } else {
                mSubLine.removeById(mSprCurView.getId());
                mSubLine.clearCurrent();
            }
            mSprCurView.recycle();
            mSprCurView = null;

        }
        if (index + 0 >= mEditorHandler.getDuration()) {
            index = mEditorHandler.getDuration() - 20;
        } else {
            index += 0;
        }
        mCurInfo = null;
        onScrollProgress(index);
    }

    /**
     * Saves and closes the menu. For a new sticker it then drops the view, plays from the
     * sticker's start and turns the add button into the sure label, so the end follows playback
     * until the next tap calls onWordEnd.
     */
    private void onSaveBtnItem() {
        onSaveToList(false);
        onMenuViewOnBackpressed();
        if (mAddStep) {
            if (mSprCurView != null) {
                mLinearWords.removeView(mSprCurView);
                mSprCurView.recycle();
                mSprCurView = null;
            }
            mEditorHandler.seekTo((int) mCurInfo.getStart());
            playVideo();
            mIvAddSubtitle.setImageResource(R.drawable.moremusic_save);
            mTvAdd.setText(R.string.sure);
        }
        if (mSprCurView != null) {
            mSprCurView.setControl(false);
        }

    }

    /**
     * getInfo returns the scale at index 0 and the displayed value at index 1 for a size-timeline
     * offset; nothing changes when no view is being edited.
     */
    private void setDisf(int progress) {
        if (mSprCurView != null) {
            double[] info = mSizePicker.getInfo(progress);
            mSprCurView.setDisf((float) info[0]);
            setDisfText(info[1]);
        }
    }

    private void setDisfText(double value) {
        // Shows two decimals; a value of 1.5 becomes "1.50".
        String str = String.format("%.2f", value);
        mSizeTimeline.setText(str);
    }

    /**
     * 是否还在添加特效
     * @return
     */
    public boolean isEditing() {
        return mIsSubing;
    }

    /**
     * Stored only during a session; clearing the flag also closes the loading dialog.
     */
    public void setIsLoading(boolean isLoading) {
        if (isEditing()) {
            this.mIsDownloading = isLoading;
            if (!isLoading)
                SysAlertDialog.cancelLoadingDialog();

        }
    }

    /**
     * 按新的宽高重新导出特效
     * @param width
     * @param height
     * @param loading
     */
    public void apply(int width, int height, final ISpecialLoading loading) {
        // Finishes at once for a zero size or an unchanged canvas size. Otherwise every sticker is
        // marked changed and exported again, and the canvas size is read again before completion
        // is reported.
        if (width == 0 || height == 0 || (height == mLayoutHeight && width == mLayoutWidth)) {
            loading.onComplete();
        } else {
            for (StickerInfo info : mStickerInfos) {
                info.setChanged();
            }
            SpecialExportUtils exportUtils = new SpecialExportUtils(mContext, mStickerInfos, width, height);
            exportUtils.onExport(new IExportSpecial() {

                @Override
                public void onSpecial() {
                    mLayoutWidth = mLinearWords.getWidth();
                    mLayoutHeight = mLinearWords.getHeight();
                    loading.onComplete();
                }
            });

        }
    }

    /**
     * Membership test based on StickerInfo.equals.
     */
    private boolean contains(StickerInfo info, ArrayList<StickerInfo> mTempWordList2) {
        int size = mTempWordList2.size();
        boolean contains = false;
        for (int i = 0; i < size; i++) {
            if (mTempWordList2.get(i).equals(info)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Saves, ends the session, then compares with TempVideoParams.getRSpecialInfos. The list is
     * written back unless both lists have the same non-zero size and every current sticker is
     * found in the stored list. Example: three stored and three current, all found, means no
     * write, while two empty lists still lead to a write.
     */
    public void onSure() {
        if (isEditing()) {
            onSaveToList(false);
            onBackToActivity();
            boolean isupdate = true;
            ArrayList<StickerInfo> mInfos = TempVideoParams.getInstance().getRSpecialInfos();
            if (mInfos != null) {
                int live = mInfos.size();
                int export = mStickerInfos.size();
                if (export == live && export > 0) {
                    isupdate = false;
                    for (int i = 0, size = export; i < size; i++) {
                        isupdate = !contains(mStickerInfos.get(i), mInfos);
                        if (isupdate)
                            break;
                    }

                }
            }
            if (isupdate) {
                TempVideoParams.getInstance().setSpecial(mStickerInfos);
            }
        }


    }

    /**
     * Host callbacks: onBackPressed after the user discards changes, and onViewVisible whenever
     * the edit menu opens (false) or closes (true).
     */
    public interface IStickerListener {
        void onBackPressed();

        void onViewVisible(boolean visible);
    }

    /**
     * 用于监听Special运行时
     */
    public interface ISpecialLoading {
        void onComplete();

    }

    /**
     * Stores the catalogue URL in the arguments. onCreate trims it and turns an empty value into
     * null, which selects the built-in source.
     */
    public static StickerFragment newInstance(String spUrl) {

        StickerFragment instance = new StickerFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_SPURL, spUrl);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the tag used by the log calls in this class.
        TAG = "StickerFragment";
        String url = getArguments().getString(PARAM_SPURL);
        spUrl = TextUtils.isEmpty(url) ? null : url.trim();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the style adapter and the sticker view under edit along with the fragment.
        onPasue();
    }
}
