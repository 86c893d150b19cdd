// Stand-in for the video SDK (com.rd): a clip; size, duration and kind are read from the file.
package com.rd.vecore.models;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.rd.vecore.exception.InvalidArgumentException;

import java.io.File;

public class MediaObject {
    private final String path;
    private final Info info;
    private float start, end, speed = 1f;
    private int mixFactor = 100;

    public MediaObject(String path) throws InvalidArgumentException {
        if (path == null || !new File(path).exists()) throw new InvalidArgumentException("media not found: " + path);
        this.path = path;
        this.info = probe(path);
        this.end = info.duration;
    }

    public MediaObject(Context context, String path) throws InvalidArgumentException { this(path); }

    public String getMediaPath() { return path; }

    public MediaType getMediaType() { return info.image ? MediaType.MEDIA_IMAGE_TYPE : MediaType.MEDIA_VIDEO_TYPE; }

    public int getWidth() { return info.width; }

    public int getHeight() { return info.height; }

    /** The length in seconds of the chosen range at the chosen speed. */
    public float getDuration() { return (end - start) / speed; }

    public void setTimeRange(float start, float end) {
        this.start = start;
        this.end = end > start ? end : info.duration;
    }

    public void setSpeed(float speed) { this.speed = speed > 0 ? speed : 1f; }

    public void setMixFactor(int mixFactor) { this.mixFactor = mixFactor; }

    public int getMixFactor() { return mixFactor; }

    /** What the file says about itself: a decodable picture is an image, else the media metadata. */
    public static Info probe(String path) {
        Info info = new Info();
        if (path == null) return info;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth > 0 && o.outHeight > 0) {
            info.image = true;
            info.width = o.outWidth;
            info.height = o.outHeight;
            return info;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            info.width = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.duration = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            int rate = toInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            if (rate > 0) info.frameRate = rate;
        } catch (RuntimeException e) {
            // unreadable media: all zero
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Info {
        public int width, height, frameRate = 30;
        public float duration;
        public boolean image;
    }
}
