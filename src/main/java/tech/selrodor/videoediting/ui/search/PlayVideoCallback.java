/*
 * Handles the answer to a single-video fetch started from a banner tap. Both paths first close the
 * loader that was opened before the request. Success then opens the player, and failure goes to
 * the fragment's error handling.
 */
package tech.selrodor.videoediting.ui.search;

import android.content.Intent;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class PlayVideoCallback implements ResponseCallback<VideoResponse> {
    final SearchFragment fragment;

    PlayVideoCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VideoResponse videoResponse) {
        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        intent.putExtra("source", "search_screen");
        // The fetched videos are mapped to player items, and playback starts at the first of them.
        // The launch type and source extras are the same ones the search screen uses for thumb
        // taps.
        intent.putExtra("video_list", ListItemMapper.mapVideoItems(videoResponse.getData()));
        intent.putExtra("launch_type", 2);
        intent.putExtra("current_position", 0);
        fragment.startActivity(intent);
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        fragment.handleError(error, true);
    }
}
