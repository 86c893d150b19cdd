/*
 * Applies a follower page response to FollowerListFragment: a non-empty page updates pageNumber
 * and totalPages, is mapped, then replaces or extends fragment.followers before followerAdapter is
 * refreshed. Neither outcome touches the fragment's loading flag, and an error leaves pageNumber
 * as it was.
 */
package tech.selrodor.videoediting.ui.profile;

import java.util.ArrayList;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.FollowersListResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.ListItemMapper;

class FollowerListPageHandlerCopy implements ResponseCallback<FollowersListResponse>
{
    final FollowerListFragment fragment;
    final boolean append;

    FollowerListPageHandlerCopy(final FollowerListFragment fragment, final boolean append) {
        super();
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(final FollowersListResponse following) {
        DialogUtils.dismissProgressDialog();
        // Nothing changes when the response, its data or its item list is null or empty.
        if (following != null && following.getFollowersData() != null && following.getFollowersData().getData() != null && following.getFollowersData().getData().size() > 0) {
            this.fragment.pageNumber = following.getFollowersData().getPageNo();
            this.fragment.totalPages = following.getFollowersData().getTotalPages();
            final ArrayList<ListItemType> mapFollowerListItems = ListItemMapper.mapFollowerListItems(following.getFollowersData().getData(), !this.fragment.isLastPage());
            // append true swaps in the mapped page as the whole list; false adds it after the
            // existing items.
            if (this.append) {
                this.fragment.followers = mapFollowerListItems;
            }
            else {
                // A ListItemVideoProgress at the end of the existing list is removed first,
                // keeping it out of the middle once the new page follows.
                if (this.fragment.followers.get(this.fragment.followers.size() - 1) instanceof ListItemVideoProgress) {
                    this.fragment.followers.remove(this.fragment.followers.size() - 1);
                }
                this.fragment.followers.addAll(mapFollowerListItems);
            }
            this.fragment.followerAdapter.setItems(this.fragment.followers);
            this.fragment.followerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(final ResponseError t) {
        DialogUtils.dismissProgressDialog();
        // The error is shown only while the fragment is still attached to an activity.
        if (this.fragment.getActivity() != null) {
            this.fragment.handleError(t, this.append);
        }
    }
}
