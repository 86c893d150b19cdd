/*
 * Handles the audio-list API result for AudioListingActivity. Both outcomes dismiss the loader
 * that the activity showed. On success the items go into the activity's adapter; on failure the
 * error goes to the activity's handler.
 */
package tech.selrodor.videoediting.audio;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.AudioListRespponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class AudioListCallback implements ResponseCallback<AudioListRespponse> {
    final AudioListingActivity activity;

    AudioListCallback(AudioListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AudioListRespponse data) {
        DialogUtils.dismissProgressDialog();
        // A null response, a null list or an empty list leaves the current items and adapter
        // unchanged.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            activity.items = activity.toListItems(data);
            activity.adapter.setItems(activity.items);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.handleError(error, false);
    }
}
