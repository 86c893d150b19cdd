/*
 * Handles one page response for FollowerListFragment's follower list, writing paging state and
 * list contents straight into the fragment's fields. On success with a non-empty page it records
 * the server's page number and total pages, maps the items, then either replaces or extends
 * fragment.followers before handing the list to followerAdapter. Both outcomes dismiss the
 * progress dialog and clear the fragment's loading flag, which FollowerListScrollListener checks
 * before it asks for another page.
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

class FollowerListPageHandler implements ResponseCallback<FollowersListResponse> {
    final FollowerListFragment fragment;
    final boolean append;

    FollowerListPageHandler(final FollowerListFragment fragment, final boolean append) {
        super();
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(final FollowersListResponse followersListResponse) {
        DialogUtils.dismissProgressDialog();
        this.fragment.loading = false;
        // A null response, missing data or an empty item list leaves followers and the adapter
        // untouched.
        if (followersListResponse != null && followersListResponse.getFollowersData() != null && followersListResponse.getFollowersData().getData() != null && followersListResponse.getFollowersData().getData().size() > 0) {
            this.fragment.pageNumber = followersListResponse.getFollowersData().getPageNo();
            this.fragment.totalPages = followersListResponse.getFollowersData().getTotalPages();
            // isLastPage is read after totalPages and pageNumber are updated, so the flag given to
            // the mapper reflects the page just received.
            final ArrayList<ListItemType> list = ListItemMapper.mapFollowerListItems(followersListResponse.getFollowersData().getData(), !this.fragment.isLastPage());
            // When append is true the mapped page replaces the whole list; when false it is added
            // after the existing items.
            if (this.append) {
                this.fragment.followers = list;
            }
            else {
                // A trailing ListItemVideoProgress row is dropped before the new items are added,
                // so it does not end up in the middle of the list.
                if (this.fragment.followers.get(this.fragment.followers.size() - 1) instanceof ListItemVideoProgress) {
                    this.fragment.followers.remove(this.fragment.followers.size() - 1);
                }
                this.fragment.followers.addAll(list);
            }
            this.fragment.followerAdapter.setItems(this.fragment.followers);
            this.fragment.followerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.fragment.loading = false;
        // The failed page was counted when its request was built; uncounting it lets the next
        // scroll ask for it again.
        this.fragment.pageNumber--;
        // The loading flag and page number are reset either way; the error itself is handled only
        // while the fragment is attached to an activity.
        if (this.fragment.getActivity() != null) {
            this.fragment.handleError(responseError, this.append);
        }
    }
}
