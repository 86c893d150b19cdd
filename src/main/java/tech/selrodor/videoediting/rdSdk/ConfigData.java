/*
 * Plain mutable holder: every field is public and is read or written directly, with no validation,
 * so keeping values in range and consistent with each other is up to the caller.
 */
package tech.selrodor.videoediting.rdSdk;

import android.graphics.RectF;

/**
 * The editing SDK's settings for the album, editor, export, camera and trim screens. A new
 * instance holds the app's defaults: every module shown, clips of 3 to 15 seconds.
 */
public class ConfigData {
    // album and editor
    public boolean useCustomAlbum = true;
    public boolean enableWizard = true;
    public boolean enableAutoRepeat = true;
    public boolean enableAlbumCamera = true;
    public boolean enableMV = true;
    public boolean enableLocalMusic = true;
    /**
     * Only four switches start off: this one, useCustomResourceUrl, enableTextWatermark and
     * enableFaceu; every other boolean starts on.
     */
    public boolean enableTitlingAndSpecialEffectOuter = false;
    public int voiceLayoutType = 0;
    public int albumSupportFormat = 0;
    public int videoProportion = 0;
    public int filterType = 0;
    public int mediaCountLimit = 10;
    /**
     * 1 pictures, 2 videos, 0 both.
     */
    public int editMode = 0;
    public boolean showSoundtrack = true;
    public boolean showDubbing = true;
    public boolean showFilter = true;
    public boolean showTitling = true;
    public boolean showSpecialEffects = true;
    public boolean showClipEditing = true;
    public boolean showImageDurationControl = true;
    public boolean showEdit = true;
    public boolean showTrim = true;
    public boolean showVideoSpeedControl = true;
    public boolean showSplit = true;
    public boolean showCopy = true;
    public boolean showProportion = true;
    public boolean showSort = true;
    public boolean showText = true;
    public boolean showReverse = true;
    /**
     * With this false by default, resourceUrl and trailerPath below stay null unless a caller sets
     * them.
     */
    public boolean useCustomResourceUrl = false;
    public String resourceUrl;
    // export
    public String trailerPath;
    public float videoDuration = 0;
    public boolean enableTextWatermark = false;
    /**
     * Each instance gets its own RectF, with all four edges 0 until a position is set.
     */
    public RectF watermarkPosition = new RectF();
    // camera
    public float videoMinTime = 3;
    public float videoMaxTime = 15;
    public float cameraMVMinTime = 3;
    public boolean enableFaceu = false;
    public boolean enablePlayMusic = true;
    public boolean enableBeauty = true;
    public int orientation = 0;
    // trim
    public float trimDuration = 15;
    public float trimMinDuration = 3;
    public float trimMaxDuration = 15;
    public int trimType = 0;
    public int trimReturnMode = 0;
}
