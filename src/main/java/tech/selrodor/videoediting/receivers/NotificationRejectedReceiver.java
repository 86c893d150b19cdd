package tech.selrodor.videoediting.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FcmStatusAckRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Told when a push notification is swiped away (its delete intent carries the message as
 * "fcm_data"). It reports the dismissal with status 3, after the 1 sent on receipt and the 2 sent
 * when a notification is opened. As with those, it is skipped offline or without a notification id,
 * and the result is not acted on.
 */
public class NotificationRejectedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FcmResponse fcmData = intent.getParcelableExtra("fcm_data");
        if (fcmData == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        String fcmId = fcmData.getId();
        if (StringUtils.isNotEmpty(fcmId)) {
            FcmStatusAckRequest request = new FcmStatusAckRequest();
            request.setId(fcmId);
            request.setInternalDeviceId(VideoEditApp.getAppUtils().getInternalDeviceId());
            request.setStatus(3);
            ApiClient.getInstance().acknowledgeFcmStatus(request, new ResponseCallback<GenericResponse>() {
                @Override
                public void onSuccess(GenericResponse response) {
                }

                @Override
                public void onError(ResponseError error) {
                }
            });
        }
    }
}
