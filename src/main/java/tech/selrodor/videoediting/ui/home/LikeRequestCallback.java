/*
 * Completion handler for a video like or unlike sent by VideoControlActivity.updateLike. Success
 * and error do the same thing: both pass the requested flag to the video's setPlayable, so the
 * item ends up with that flag whatever the server answered.
 */
package tech.selrodor.videoediting.ui.home;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

class LikeRequestCallback implements ResponseCallback<GenericResponse> {

  final VideoControlActivity activity;
  final ListItemVideo video;

  final boolean liked;

  LikeRequestCallback(VideoControlActivity activity, ListItemVideo video, boolean liked) {
    this.activity = activity;
    this.video = video;
    this.liked = liked;
  }

  @Override
  public void onSuccess(GenericResponse response) {
    video.setPlayable(liked);
  }

  @Override
  public void onError(ResponseError error) {
    video.setPlayable(liked);
  }
}
