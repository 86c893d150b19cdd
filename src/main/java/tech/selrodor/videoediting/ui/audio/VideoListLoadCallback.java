/*
 * Delivers the video list for the audio to the fragment. On success the response is stored first,
 * so the favourite callbacks can update it; it then sets the favourite button, the data binding
 * and the list. Errors go to handleError.
 */
package tech.selrodor.videoediting.ui.audio;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;

class VideoListLoadCallback implements ResponseCallback<VideoResponse> {
    final VideoListFromAudioFragment fragment;

    VideoListLoadCallback(VideoListFromAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VideoResponse result) {
        fragment.videoResponse = result;
        fragment.updateFavouriteButton(fragment.videoResponse.isFavAudio());
        fragment.binding.setVideoResponse(result);
        fragment.showVideos(result);
    }

    @Override
    public void onError(ResponseError error) {
        fragment.handleError(error, false);
    }
}
