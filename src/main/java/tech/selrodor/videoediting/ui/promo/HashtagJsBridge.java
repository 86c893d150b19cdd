/*
 * Lets the page's JavaScript open a hashtag grid, removing every '#' from the tag before passing
 * it and the banner URL to the fragment's listener.
 */
package tech.selrodor.videoediting.ui.promo;

import android.webkit.JavascriptInterface;

class HashtagJsBridge {

    final PromotionAdFragment fragment;

    HashtagJsBridge(PromotionAdFragment adFragment) {
        this.fragment = adFragment;
    }

    @JavascriptInterface
    public void performClick(String hashtag, String bannerUrl) {
        if (fragment.listener != null) {
            fragment.listener.openHashtag(hashtag.replace("#", ""), bannerUrl);
        }
    }

}
