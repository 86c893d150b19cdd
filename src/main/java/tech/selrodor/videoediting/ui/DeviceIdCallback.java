/*
 * Records the result of a device id request in AppPreferences: a success stores the returned
 * numeric id as text, and an error marks the device id as not generated.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.DeviceIdResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.AppPreferences;

class DeviceIdCallback implements ResponseCallback<DeviceIdResponse> {
    final SplashActivity activity;
    final AppPreferences store;

    DeviceIdCallback(SplashActivity activity, AppPreferences store) {
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void onSuccess(DeviceIdResponse response) {
        store.setInternalDeviceId(String.valueOf(response.getDeviceId().getDeviceId()));
    }

    @Override
    public void onError(ResponseError error) {
        // Nothing else is written on failure, so any earlier internal id stays as it was.
        store.setDeviceIdGenerated(false);
    }
}
