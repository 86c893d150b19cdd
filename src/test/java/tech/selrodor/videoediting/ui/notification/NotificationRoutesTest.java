/*
 * Tests how NotificationActivity routes a tapped notification by type, and what its landing
 * fragment shows for an empty group and a large unread count. The tap helper turns server-style
 * JSON into a PushNotification, wraps it in a ListItemNotification and posts a NotificationEvent
 * through the activity's presenter. It then returns the next started activity, or null when the
 * event starts nothing. Each test builds its own activity after setting the session state: signed
 * in via SignedInUser.asha or signed out via clearSession.
 */
package tech.selrodor.videoediting.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.model.NotificationEvent;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.NotificationCategoryResponse;
import tech.selrodor.videoediting.network.response.PushNotification;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;
import tech.selrodor.videoediting.ui.model.ListItemNotification;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.ui.promo.PromotionsActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationRoutesTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /** Posts the click event a row tap posts, for a notification as the server sends it. */
    private static Intent tap(NotificationActivity activity, String json) {
        ListItemNotification item = new ListItemNotification();
        // Gson's fromJson on a String reads leniently, which is why the unquoted keys and
        // single-quoted values in the tests parse.
        item.setNotification(new Gson().fromJson(json, PushNotification.class));
        // Posting straight to the presenter skips the list, so no row has to be loaded or laid out
        // for a tap to be tested.
        activity.presenter.post(new NotificationEvent(item));
        // getNextStartedActivity removes the intent it returns, so each tap sees only what its own
        // event started, or null when it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedInEachTypeOpensItsScreen() {
        SignedInUser.asha();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        // Type 1 with comment_id 4 opens ProfileActivity and hands over the whole notification as
        // an FcmResponse parcel under fcm_data, keeping the type and the comment id.
        Intent comment = tap(activity, "{notification_type:1, user_id:'2', video_id:'1', comment_id:4}");
        assertEquals(ProfileActivity.class.getName(), comment.getComponent().getClassName());
        FcmResponse fcm = comment.getParcelableExtra("fcm_data");
        assertEquals(1, fcm.getType());
        assertEquals(4, fcm.getCommentId());

        // Type 4 opens ProfileActivity with launch_type 1 and the notifying user's id, passed as
        // the string "2".
        Intent follower = tap(activity, "{notification_type:4, user_id:'2'}");
        assertEquals(ProfileActivity.class.getName(), follower.getComponent().getClassName());
        assertEquals(1, follower.getIntExtra("launch_type", 0));
        assertEquals("2", follower.getStringExtra("user_id"));

        // For type 6 only the parcel is checked: fcm_data carries type 6, and the target class is
        // not asserted.
        Intent wallet = tap(activity, "{notification_type:6}");
        assertEquals(6, ((FcmResponse) wallet.getParcelableExtra("fcm_data")).getType());

        // Type 10 opens the hashtag grid with the hashtag text as an extra; the image field is
        // sent but not checked.
        Intent hashtag = tap(activity, "{notification_type:10, hashtag:'dance', image:'b.png'}");
        assertEquals(HashTagGridActivity.class.getName(), hashtag.getComponent().getClassName());
        assertEquals("dance", hashtag.getStringExtra("hashtag"));

        // Type 12 passes the notification's url on to PromotionsActivity as web_url.
        Intent promo = tap(activity, "{notification_type:12, url:'https://promo.test/p'}");
        assertEquals(PromotionsActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals("https://promo.test/p", promo.getStringExtra("web_url"));
    }

    @Test
    public void loggedOutCommentsStayAndWalletAsksForLogin() {
        // Clearing the session makes the activity run as a signed-out user.
        VideoEditApp.getAppUtils().clearSession();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        // Signed out, a type 2 notification starts no activity, so tap returns null.
        assertNull(tap(activity, "{notification_type:2, user_id:'2', video_id:'1'}"));
        // Type 11 instead sends a signed-out user to LoginActivity, tagged with the source
        // notification_screen.
        Intent login = tap(activity, "{notification_type:11}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("notification_screen", login.getStringExtra("source"));
    }

    @Test
    public void anEmptyGroupShowsTheEmptyViewAndMoreThanTenUnreadShowsText() throws Exception {
        VideoEditApp.getAppUtils().clearSession();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Waits for both tabs and for the empty container, because the empty view is shown only
        // after the group data has loaded.
        Screens.await(() -> tabs.getTabCount() == 2
                && activity.findViewById(R.id.no_notif_container).getVisibility() == View.VISIBLE);
        // logged out, "Activity" holds nothing for this user
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_notif_container).getVisibility());

        // The landing fragment is looked up by its container id so that its callback can be fed a
        // response directly.
        NotificationLandingFragment landing = (NotificationLandingFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Calling the callback's onSuccess directly swaps in one "Activity" group with
        // unread_count 11 without going through the network.
        new NotificationCategoryCallback(landing).onSuccess(new Gson().fromJson(
                "{data:[{id:1, group_name:'Activity', unread_count:11}]}", NotificationCategoryResponse.class));
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.txt_count);
        // A count of 11 makes the badge show the more_than_ten string instead of the number.
        assertEquals(activity.getString(R.string.more_than_ten), badge.getText().toString());
    }
}
