package tech.selrodor.videoediting.ui.promo;

import android.webkit.JavascriptInterface;

class CameraJsBridge {

    final PromotionAdFragment fragment;

    CameraJsBridge(PromotionAdFragment adFragment) {
        this.fragment = adFragment;
    }

    @JavascriptInterface
    public void performClick(String hashtag) {
        if (fragment.listener != null) {
            fragment.listener.openCamera(hashtag);
        }
    }
}
