package com.talralio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.rd.vecore.VirtualVideo;
import com.rd.vecore.models.MediaObject;

import java.util.List;

/**
 * A strip of video frames, one square thumbnail per step along the video. The strip is as wide as
 * the video is long, at maxDuration seconds per viewport width. Frames are read on a worker thread,
 * those in view first, and the strip draws a plain block where a frame is not read yet.
 */
public class ThumbNailLine extends View {
    private final Paint placeholderPaint = new Paint();
    private final Rect dst = new Rect();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap[] frames = new Bitmap[0];
    private String mediaPath;
    private int stripWidth;
    private int stripHeight;
    private int thumbWidth = 1;
    private int viewportWidth;
    private int startThumb;
    private Thread loader;

    public ThumbNailLine(Context context) {
        this(context, null);
    }

    public ThumbNailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint.setColor(Color.DKGRAY);
        viewportWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Lays out the strip for a video of the given length.
     *
     * @param reload true drops the frames read so far, false keeps them when the video is the same
     * @return the strip's width and height in pixels
     */
    public int[] layoutThumbnails(VirtualVideo video, float duration, float maxDuration, boolean reload) {
        List<MediaObject> media = video.getAllMedia();
        String path = media.isEmpty() ? null : media.get(0).getMediaPath();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        stripHeight = getHeight() > 0 ? getHeight() : (int) (64 * getResources().getDisplayMetrics().density);
        stripWidth = maxDuration > 0 ? Math.max(1, (int) (screenWidth * duration / maxDuration)) : screenWidth;
        thumbWidth = Math.max(1, stripHeight);
        int count = (stripWidth + thumbWidth - 1) / thumbWidth;
        if (reload || path == null || !path.equals(mediaPath) || frames.length != count) {
            release();
            mediaPath = path;
            frames = new Bitmap[count];
            startLoading();
        }
        invalidate();
        return new int[]{stripWidth, stripHeight};
    }

    public void setViewportWidth(int width) {
        viewportWidth = width;
    }

    /**
     * The strip's scroll position, so that only thumbnails in view are drawn.
     */
    public void setStartThumb(int scrollX) {
        startThumb = scrollX;
        invalidate();
    }

    /**
     * Stops reading frames and frees those read.
     */
    public void release() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
    }

    private void startLoading() {
        final String path = mediaPath;
        final Bitmap[] target = frames;
        if (path == null || target.length == 0) {
            return;
        }
        final int first = Math.min(target.length - 1, startThumb / thumbWidth);
        loader = new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long sourceMs = value == null ? 0 : Long.parseLong(value);
                for (int n = 0; n < target.length && !Thread.currentThread().isInterrupted(); n++) {
                    // Those from the scroll position on come first, then the ones before it.
                    int i = (first + n) % target.length;
                    long timeUs = sourceMs * 1000L * (2L * i * thumbWidth + thumbWidth) / (2L * stripWidth);
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        mainHandler.post(() -> {
                            if (target == frames) {
                                frames[i] = frame;
                                invalidate();
                            } else {
                                frame.recycle();
                            }
                        });
                    }
                }
            } catch (RuntimeException e) {
                // An unreadable video keeps its placeholders.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }, "ThumbNailLine");
        loader.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(stripWidth, widthMeasureSpec), resolveSize(stripHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (int i = 0; i < frames.length; i++) {
            int left = i * thumbWidth;
            int right = Math.min(left + thumbWidth, stripWidth);
            if (right < startThumb || left > startThumb + viewportWidth) {
                continue;
            }
            dst.set(left, 0, right, height);
            if (frames[i] != null && !frames[i].isRecycled()) {
                canvas.drawBitmap(frames[i], null, dst, null);
            } else {
                canvas.drawRect(left + 1, 0, right - 1, height, placeholderPaint);
            }
        }
    }
}
