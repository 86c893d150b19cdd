package tech.selrodor.videoediting.ui.promo;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

class CameraJsBridge {

    final PromotionAdFragment fragment;

    CameraJsBridge(PromotionAdFragment adFragment) {
        this.fragment = adFragment;
    }

    @JavascriptInterface
    public void performClick(String hashtag) {
        if (fragment.listener != null) {
            // Called on the WebView's bridge thread; the camera's dialogs need the main thread.
            new Handler(Looper.getMainLooper()).post(() -> fragment.listener.openCamera(hashtag));
        }
    }
}
