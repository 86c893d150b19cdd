package tech.selrodor.videoediting.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.Screens.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.NotifincationByGroupRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.PushNotification;
import tech.selrodor.videoediting.network.response.PushNotificationListResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.receivers.NotificationRejectedReceiver;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;

@RunWith(RobolectricTestRunner.class)
public class MakeItFirebaseMessagingServiceTest {
    // a 1x1 PNG
    private static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /** Hands the service a data message as Firebase does and waits for its notification. */
    private static Notification push(String... keyValues) throws InterruptedException {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments alternate key and value: ("title", "News") puts the extra title=News.
        for (int i = 0; i < keyValues.length; i += 2) {
            message.putExtra(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(MakeItFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Counted once the command has been handled; await then waits for one more notification,
        // and the newest is the last in the list.
        int before = shadowOf(manager).size();
        await(() -> shadowOf(manager).size() > before);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** Read status of one of Asha's "Activity" notifications, as the server keeps it. */
    private static String readStatus(String id) throws InterruptedException {
        NotifincationByGroupRequest request = new NotifincationByGroupRequest();
        request.setGroupId(1);
        final List<PushNotification> found = new ArrayList<>();
        // An array so the anonymous callback can set it; onError also ends the wait, leaving found
        // empty so null is returned.
        final boolean[] done = {false};
        ApiClient.getInstance().fetchNotificationsByGroup(request, new ResponseCallback<PushNotificationListResponse>() {
            @Override
            public void onSuccess(PushNotificationListResponse data) {
                found.addAll(data.getData());
                done[0] = true;
            }

            @Override
            public void onError(ResponseError error) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        for (PushNotification n : found) {
            // The tests below expect "1" once the notification is shown and "3" once it is
            // dismissed.
            if (id.equals(n.getId())) return n.getReadStatus();
        }
        return null;
    }

    @Test
    public void aPushIsShownAcknowledgedOpensHomeAndReportsItsDismissal() throws Exception {
        // readStatus fetches the signed-in user's notifications, so the user is signed in before
        // the push.
        SignedInUser.asha();
        Notification shown = push("title", "Ben followed you", "description", "Ben started following you",
                "notification_id", "1", "type", "4", "user_id", "2", "image", IMAGE);

        assertEquals("Make !t", shown.getChannelId());
        assertEquals("Ben followed you", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // The acknowledgement reaches the backend asynchronously, so the status is polled; an
        // interrupt ends the wait and the assertion below reports the result.
        await(() -> {
            try {
                return "1".equals(readStatus("1"));
            } catch (InterruptedException e) {
                return true;
            }
        });
        assertEquals("1", readStatus("1"));

        // getSavedIntent gives the intent wrapped by the PendingIntent; the strings "4" and "2"
        // pushed as type and user_id come back as int 4 and "2".
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        FcmResponse fcm = open.getParcelableExtra("fcm_data");
        assertEquals(4, fcm.getType());
        assertEquals("2", fcm.getUserID());

        // Nothing dispatches PendingIntents here, so the delete intent is handed to the receiver
        // directly, which reports the dismissal to the backend.
        Intent dismissed = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationRejectedReceiver.class.getName(), dismissed.getComponent().getClassName());
        new NotificationRejectedReceiver().onReceive(RuntimeEnvironment.getApplication(), dismissed);
        await(() -> {
            try {
                return "3".equals(readStatus("1"));
            } catch (InterruptedException e) {
                return true;
            }
        });
        assertEquals("3", readStatus("1"));
    }

    @Test
    public void withoutAnImageTheTextIsShownInFull() throws Exception {
        // With no image the notification carries no picture, and the description goes into the
        // big-text style.
        Notification shown = push("title", "News", "description", "A long text", "type", "13");
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("A long text", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void aNewTokenIsStored() {
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-42");
        Robolectric.buildService(MakeItFirebaseMessagingService.class, token).create().startCommand(0, 1);
        // Polls up to 100 times at 20 ms, since the token may be stored after startCommand
        // returns.
        for (int i = 0; i < 100 && !"tok-42".equals(VideoEditApp.getAppUtils().getFcmToken()); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals("tok-42", VideoEditApp.getAppUtils().getFcmToken());
    }

    @Test
    public void tappingAHashtagPushOpensHomeThenTheHashtag() throws Exception {
        Notification shown = push("title", "Dance week", "type", "10", "hashtag", "dance");
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // storage granted before, else Home first asks for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still takes it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HashTagGridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dance", next.getStringExtra("hashtag"));
    }
}
