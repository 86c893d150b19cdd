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
        // Stays null when the response or its URL data is missing. storeFcmToken, which stores the
        // referred user, still runs with null and ignores it.
        String user = null;
        if (response != null && response.getUrlData() != null) {
            activity.videoId = response.getUrlData().getVideoId();
            activity.webUrl = response.getUrlData().getPromoUrl();
            user = response.getUrlData().getReferredUser();
        }

        // These steps run on every success, even without URL data, and onSplashFinished always
        // runs last. The referral payload and the device registration read the stored referrer.
        activity.storeFcmToken(user);
        activity.buildReferralPayload();
        activity.registerDevice();
        activity.onSplashFinished();
    }

    @Override
    public void onError(ResponseError error) {
        // Launch continues on error too, so a failed lookup never stops startup.
        activity.onSplashFinished();
    }
}
