/*
 * Lets the page's JavaScript open a video by id through the fragment's listener, and does nothing
 * while that listener is null.
 */
package tech.selrodor.videoediting.ui.promo;

import android.webkit.JavascriptInterface;

class VideoJsBridge {

    final PromotionAdFragment fragment;

    VideoJsBridge(PromotionAdFragment adFragment) {
        this.fragment    = adFragment;
    }

    @JavascriptInterface
    public void performClick(String videoId) {
        if (fragment.listener != null) {
            fragment.listener.openVideo(videoId);
        }
    }
}
