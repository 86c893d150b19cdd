/*
 * Handles the server reply to removing the audio from favourites, mirroring the favourite
 * callback. Either outcome closes the progress dialog first; success clears the flag on the stored
 * response and turns the button off, and failure goes to handleError.
 */
package tech.selrodor.videoediting.ui.audio;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class AudioUnfavouriteCallback implements ResponseCallback<GenericResponse> {
    final VideoListFromAudioFragment fragment;

    AudioUnfavouriteCallback(VideoListFromAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GenericResponse result) {
        DialogUtils.dismissProgressDialog();
        // If no response has been stored yet, only the button is changed.
        if (fragment.videoResponse != null) {
            fragment.videoResponse.setFavAudio(false);
        }
        fragment.updateFavouriteButton(false);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, false);
    }
}
