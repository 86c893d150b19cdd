/*
 * Lets the page's JavaScript open a profile by user id through the fragment's listener, and does
 * nothing while that listener is null.
 */
package tech.selrodor.videoediting.ui.promo;

import android.webkit.JavascriptInterface;

class ProfileJsBridge {

    final PromotionAdFragment fragment;

    ProfileJsBridge(PromotionAdFragment adFragment) {
        this.fragment    = adFragment;
    }

    @JavascriptInterface
    public void performClick(String userId) {
        if (fragment.listener != null) {
            fragment.listener.openProfile(userId);
        }
    }
}
