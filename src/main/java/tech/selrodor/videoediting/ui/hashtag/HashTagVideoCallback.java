/*
 * Applies a hashtag video-page response to HashTagGridActivity, reading and writing its fields
 * directly. Both outcomes dismiss the progress dialog and clear the activity's loading flag. On
 * success it records the total page count, then, depending on appendMode, either replaces the
 * screen's content with the response or adds the page's videos to the existing list and adapter.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.view.View;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.utils.DialogUtils;

class HashTagVideoCallback implements ResponseCallback<GeneralVideoResponse> {
    final HashTagGridActivity activity;
    final boolean appendMode;
    final String hashTag;


    HashTagVideoCallback(HashTagGridActivity activity, boolean append, String hashTag) {
        this.activity = activity;
        this.appendMode = append;
        this.hashTag = hashTag;
    }

    @Override
    public void onSuccess(GeneralVideoResponse gvr) {
        DialogUtils.dismissProgressDialog();
        activity.loading = false;
        if (gvr != null) {
            if (gvr.getContent() != null) {
                activity.totalPages = gvr.getContent().getTotalPages();
            }
        }
        // When appendMode is true and the page has at least one video, the response becomes
        // activity.videoResponse and drives the description, banners and list; an absent or empty
        // page shows the no-videos state instead.
        if (appendMode) {
            if (gvr != null && gvr.getContent() != null && gvr.getContent().getData() != null && gvr.getContent().getData().size() > 0) {
                activity.mVideoList.setVisibility(View.VISIBLE);
                activity.mNoVideoFound.setVisibility(View.GONE);
                activity.videoResponse = gvr;
                activity.showDescription(gvr.getDescription());
                activity.showBanners(gvr);
                activity.updateVideoList(gvr, hashTag);
            } else {
                activity.showNoVideoFound();
            }
        } else {
            if (gvr != null && gvr.getContent() != null) {
                if (gvr.getContent().getData() != null) {
                    // This branch expects activity.videoResponse and its content data to have been
                    // set by an earlier response, because the new page's videos are appended to
                    // that stored list.
                    activity.videoResponse.getContent().getData().addAll(gvr.getContent().getData());
                    if (activity.videoAdapter != null) {
                        int oldSize = activity.items.size();
                        // A trailing progress row is removed and reported before the insert, so
                        // each notify call matches the list at that moment. For example, 21 items
                        // ending in a progress row become 20, and 20 new items are then reported
                        // as inserted at 20 with count 20.
                        if (activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) instanceof ListItemVideoProgress) {
                            activity.items.remove(activity.items.size() - 1);
                            activity.videoAdapter.notifyItemRemoved(oldSize - 1);
                        }
                        int insertStart = activity.items.size();
                        activity.items.addAll(activity.toListItems(gvr.getContent(), activity.isLastPage()));
                        activity.videoAdapter.notifyItemRangeInserted(insertStart, activity.items.size() - insertStart);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ResponseError error) {
        DialogUtils.dismissProgressDialog();
        activity.loading = false;
        // The failed page is uncounted, so the next scroll asks for it again.
        activity.pageNumber--;
        activity.handleError(error, true);
    }
}
