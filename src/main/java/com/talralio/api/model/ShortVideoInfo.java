package com.talralio.api.model;

/**
 * A short-video project (draft) as the host app sees it.
 */
public interface ShortVideoInfo {
    /**
     * The path of the project's first clip.
     */
    String getFirstVideoClip();
}
