/*
 * Handles Firebase token refreshes and incoming push data. A new token is saved to preferences,
 * sets the device-id flag when the network is up, and is passed to the Facebook app events logger.
 * For each message, the data map is turned into an FcmResponse, acknowledged to the server, and
 * its two images are fetched synchronously with Glide. showNotification then posts the
 * notification. Tapping it opens HomeActivity with the message, and dismissing it sends the
 * message to NotificationRejectedReceiver.
 */
package tech.selrodor.videoediting.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Random;
import java.util.concurrent.ExecutionException;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FcmStatusAckRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.receivers.NotificationRejectedReceiver;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Receives Firebase push messages and shows them as notifications.
 * New Firebase tokens are stored here as well.
 */
public class MakeItFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The token is stored before anything else, so it is kept even when there is no network.
        AppPreferences.getInstance(this).setFcmToken(token);
        enableSyncIfNeeded(token);
        AppEventsLogger.setPushNotificationsRegistrationId(token);
    }

    private void enableSyncIfNeeded(String token){
        AppPreferences appPrefs = AppPreferences.getInstance(this);
        // The flag is set once, the first time a token arrives while the network is available, and
        // stays set after that.
        if(NetworkUtils.isNetworkAvailable(this)  && !appPrefs.isDeviceIdGenerated()){
            appPrefs.setDeviceIdGenerated(true);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Notifications
        super.onMessageReceived(remoteMessage);

        if(remoteMessage.getData() != null){
            Gson gson = new Gson();
            // The data map is serialised and parsed back so Gson can map its string keys onto
            // FcmResponse fields.
            String pushNotificationJSON  = gson.toJson(remoteMessage.getData());
            FcmResponse fcmData = gson.fromJson(pushNotificationJSON, FcmResponse.class);
            // The acknowledgement is sent before the images load, so the server is told even if
            // building the notification fails later.
            sendStatusAck(fcmData);
            Bitmap image = null, largeImage = null;

            try {
                // get() blocks until Glide finishes. If loading fails, the exception is caught and
                // image stays null, so the notification is shown without the big picture.
                image = Glide.with(this)
                        .asBitmap()
                        .load(fcmData.getImage())
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                // The small image URL goes into largeImage, which showNotification uses as the
                // large icon.
                largeImage = Glide.with(this)
                        .asBitmap()
                        .load(fcmData.getSmallImage())
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            showNotification(fcmData, image, largeImage);
        }

    }

    private void sendStatusAck(FcmResponse responseData) {
        // Without network no acknowledgement is sent, and it is not retried later.
        if(!NetworkUtils.isNetworkAvailable(this)){
            return;
        }
        String fcmId = responseData.getId();
        // Messages without an id are not acknowledged.
        if(StringUtils.isNotEmpty(fcmId)){
            FcmStatusAckRequest request = new FcmStatusAckRequest();
            request.setId(fcmId);
            request.setInternalDeviceId(VideoEditApp.getAppUtils().getInternalDeviceId());
            request.setStatus(1);
            ApiClient.getInstance().acknowledgeFcmStatus(request,new FcmAckCallback(this));
        }
    }

    private void showNotification(FcmResponse fcmData, Bitmap image, Bitmap largeImage) {

        Intent intent = createHomeIntent(fcmData);

        // A random request code gives each notification its own PendingIntent, so tapping a
        // notification opens with that message's fcm_data.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, new Random().nextInt(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationText = fcmData.getDescription();
        String notificationTitle = fcmData.getTitle();

        // The channel id "Make !t" must match the channel created further down for Oreo and later;
        // otherwise the notification is posted to a channel that does not exist.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Make !t")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        Intent rejectedIntent = new Intent(this, NotificationRejectedReceiver.class);
        rejectedIntent.putExtra("fcm_data", fcmData);

        // The delete intent fires when the user dismisses the notification, and passes the same
        // fcm_data to the receiver. A random request code keeps each message's extras separate.
        PendingIntent rejectedPending = PendingIntent.getBroadcast(getApplicationContext(),
                new Random().nextInt(),  rejectedIntent, 0);
        notificationBuilder.setDeleteIntent(rejectedPending);

        // A big picture style replaces the BigTextStyle set above, so the long description is not
        // shown expanded when there is an image.
        if(image != null){
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
                    .bigPicture(image);
            notificationBuilder.setStyle(s);
        }
        if(largeImage != null){
            notificationBuilder.setLargeIcon(largeImage);
        }


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so running this on
            // every message is harmless.
            String channelId = "Make !t";
            String channelName = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // A random notification id means a new message never replaces an earlier one on screen.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    @NonNull
    private Intent createHomeIntent(FcmResponse fcmData) {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TASK drops whatever task
        // is already open, so HomeActivity starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fcm_data", fcmData);
        intent.putExtra("source", "push_notification");
        return intent;
    }

}
