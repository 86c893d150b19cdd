/*
 * Response callback for a generic request on the home screen; both outcomes are ignored, so
 * neither success nor failure changes the activity it holds.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class HomeGenericCallback implements ResponseCallback<GenericResponse> {
    final HomeActivity activity;

    HomeGenericCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenericResponse responseData) {

    }

    @Override
    public void onError(ResponseError error) {

    }
}
