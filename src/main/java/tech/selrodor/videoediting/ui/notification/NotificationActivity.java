/*
 * Hosts the notification screen: it places a tabbed landing fragment in its container, sets the
 * toolbar title and logs an open event tagged with the launching intent's "source" extra. When a
 * NotificationEvent reaches onEvent, handleNotification routes on the notification's numeric type
 * to a profile, a hashtag grid, the promotions page, a login prompt or a fetched video. The click
 * is then logged with the type and the login state. Video fetches go through
 * NotificationVideoCallback, which dismisses the loader that loadVideo shows.
 */
package tech.selrodor.videoediting.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import app.event.model.BaseEvent;
import app.event.model.NotificationEvent;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.PushNotification;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class NotificationActivity extends VideoControlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The landing fragment fills fragment_container and loads the categories itself once its
        // activity is created.
        addFragment(R.id.fragment_container, new NotificationLandingFragment(), "");

        initToolbar();
        setHomeButtonEnabled(true);

        setToolbarTitle(getString(R.string.notification));

        // The bundle stays empty when the intent has no "source" extra, so the open event is
        // logged either way.
        Bundle bundle = new Bundle();

        if (getIntent().hasExtra("source")) {
            bundle.putString("source", getIntent().getStringExtra("source"));
        }
        logEvent("NotificationScreenOpen", bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void logEvent(final String eventName, final Bundle params) {
        AnalyticsTracker.getInstance().logEvent(eventName, params);
    }

    /**
     * Only NotificationEvent is handled, and other events are ignored. Routing runs first and the
     * click is logged afterwards, even when routing opens nothing, as for type 1 while logged out.
     * The type is logged as its decimal string, so type 11 becomes "11".
     */
    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof NotificationEvent) {
            PushNotification pushNotification = ((NotificationEvent) event).getItem().getNotification();

            handleNotification(pushNotification);

            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(pushNotification.getNotificationType()));
            bundle.putString("user_logged_in", isUserLoggedIn() ? "Yes" : "No");

            logEvent("NotificationScreenItemClick", bundle);
        }
    }

    @Override
    protected void showSavedVideo(final String jobId, final String eventType, final String effect) {

    }

    private void openProfile(final String userId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("launch_type", 1);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    private void openHashtagGrid(final PushNotification pushNotification) {
        Intent intent = new Intent(this, HashTagGridActivity.class);
        intent.putExtra("banner_image", pushNotification.getBannerImageUrl());
        intent.putExtra("hashtag", pushNotification.getHashtag());
        startActivity(intent);
    }

    private void openPromotions(final String url) {
        Intent intent = new Intent(this, PromotionsActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    /**
     * Routes on the numeric type. A type that no case lists, such as 13, does nothing. Types 1, 2,
     * 5, 6, 7 and 11 all send an FcmResponse to ProfileActivity, but they differ in what a
     * logged-out user gets.
     */
    private void handleNotification(final PushNotification pushNotification) {
        switch (pushNotification.getNotificationType()) {
            // Types 1 and 2 need a logged-in user. When logged out, the tap opens nothing and
            // shows no login prompt.
            case 1:
            case 2: {
                if (isUserLoggedIn()) {
                    openProfileWithFcm(buildFcmResponse(pushNotification));
                }
                break;
            }
            // Type 4 opens the profile by user id with no login check.
            case 4: {
                openProfile(pushNotification.getUserId());
                break;
            }
            case 5:
            case 6:
            case 7:
            // For these types a logged-out user is sent to login, with "notification_screen" as
            // the origin tag.
            case 11: {
                if (LoginChecker.getInstance().isLoggedIn()) {
                    openProfileWithFcm(buildFcmResponse(pushNotification));
                } else {
                    openLogin("notification_screen");
                }
                break;
            }
            // Types 3 and 8 fetch the video by id, and an empty id does nothing.
            case 3:
            case 8: {
                loadVideoIfPresent(pushNotification.getVideoId());
                break;
            }
            // Type 9 opens a profile only when a user id is present, so an empty id leaves the
            // screen as it is.
            case 9: {
                if (!StringUtils.isEmpty(pushNotification.getUserId())) {
                    openProfile(pushNotification.getUserId());
                }
                break;
            }
            case 10: {
                if (!StringUtils.isEmpty(pushNotification.getHashtag())) {
                    openHashtagGrid(pushNotification);
                }
                break;
            }
            // Type 12 opens the promotions page with the notification's URL as the "web_url"
            // extra.
            case 12: {
                openPromotions(pushNotification.getUrl());
                break;
            }
        }
    }

    /**
     * Copies six fields into the payload that ProfileActivity receives as "fcm_data". The
     * notification's banner image and URL are not carried over.
     */
    private FcmResponse buildFcmResponse(final PushNotification pushNotification) {
        FcmResponse fcmResponse = new FcmResponse();

        fcmResponse.setCommentId(pushNotification.getCommentId());
        fcmResponse.setHashtag(pushNotification.getHashtag());
        fcmResponse.setImage(pushNotification.getImageUrl());
        fcmResponse.setUserID(pushNotification.getUserId());
        fcmResponse.setVideoId(pushNotification.getVideoId());
        fcmResponse.setType(pushNotification.getNotificationType());

        return fcmResponse;
    }

    /**
     * putExtra accepts FcmResponse, so it must be Parcelable or Serializable. Unlike openProfile,
     * this intent carries no launch_type extra.
     */
    private void openProfileWithFcm(final FcmResponse fcmResponse) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("fcm_data", fcmResponse);
        startActivity(intent);
    }

    private void loadVideoIfPresent(final String videoId) {
        if (!StringUtils.isEmpty(videoId)) {
            loadVideo(videoId);
        }
    }

    /**
     * When offline, only the no-network dialog appears and no request is sent. When online, the
     * loader opens before the request and stays up until NotificationVideoCallback dismisses it on
     * success or on error.
     */
    private void loadVideo(final String videoId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            VideoOperationRequest videoOperationRequest = new VideoOperationRequest();
            videoOperationRequest.setVideoId(videoId);
            ApiClient.getInstance().fetchVideo(videoOperationRequest, new NotificationVideoCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Reads the login state at call time; the activity caches no value.
     */
    private boolean isUserLoggedIn() {
        return LoginChecker.getInstance().isLoggedIn();
    }

}
