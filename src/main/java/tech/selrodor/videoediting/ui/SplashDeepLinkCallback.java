package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.UrlDeepLinkResponse;

class SplashDeepLinkCallback implements ResponseCallback<UrlDeepLinkResponse> {
    final SplashActivity activity;

    SplashDeepLinkCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UrlDeepLinkResponse response) {
        // Stays null when the response or its URL data is missing. handleReferredUser still runs
        // with null.
        String user = null;
        if (response != null && response.getUrlData() != null) {
            activity.videoId = response.getUrlData().getVideoId();
            activity.promoUrl = response.getUrlData().getPromoUrl();
            user = response.getUrlData().getReferredUser();
        }

        // These steps run on every success, even without URL data, and continueLaunch always runs
        // last.
        activity.handleReferredUser(user);
        activity.applyDeepLinkVideo();
        activity.applyDeepLinkPromo();
        activity.continueLaunch();
    }

    @Override
    public void onError(ResponseError error) {
        // Launch continues on error too, so a failed lookup never stops startup.
        activity.continueLaunch();
    }
}
