/*
 * Handles the user lookup behind suggestions in the comments sheet. A non-empty list is shown
 * together with the video id; a null or empty result hides the suggestions. An error is ignored,
 * leaving them as they were.
 */
package tech.selrodor.videoediting.ui.home;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.UserListResponse;

class UserListCallback implements ResponseCallback<UserListResponse> {
  final CommentsBottomSheetFragment fragment;

  final String videoId;

  UserListCallback(CommentsBottomSheetFragment fragment, String videoId) {
    this.fragment = fragment;
    this.videoId = videoId;
  }

  @Override
  public void onSuccess(UserListResponse response) {
    if (response != null && response.getData() != null && response.getData().size() > 0) {
        fragment.showUserSuggestions(response, videoId);
    } else {
        fragment.setSuggestionsVisible(false);
    }
  }

  @Override
  public void onError(ResponseError error) {

  }
}
