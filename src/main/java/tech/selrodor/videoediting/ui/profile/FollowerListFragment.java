/*
 * Shows a paged list of users for the user id passed through newInstance: launch type 1 loads
 * pages with fetchFollowers, launch type 2 with fetchFollowing. Both paths build their request
 * with buildRequest, which advances pageNumber and sets loading, and hand the reply to
 * FollowerListPageHandler together with the caller's flag. initView attaches
 * FollowerListScrollListener with the layout manager so more pages can be asked for while
 * scrolling, and isLastPage compares the page counter with totalPages.
 */
package tech.selrodor.videoediting.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.FollowerListRequest;
import tech.selrodor.videoediting.ui.adapter.FollowerListAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class FollowerListFragment extends BaseFragment2 {

    RecyclerView mFollowersList;

    /**
     * Counts pages already requested, starting at 0, so the first request asks for page 1.
     */
    int pageNumber = 0;
    int totalPages = 0;
    /** True from a page request until its answer, so a scroll meanwhile asks for no other page. */
    boolean loading;
    private String userId;
    /**
     * 1 or 2 from the arguments; any other value sets up the list but loads nothing.
     */
    int launchType;
    FollowerListAdapter followerAdapter;
    /**
     * Given to the adapter as it is when initView runs; a null value is what starts the first load
     * in onActivityCreated.
     */
    ArrayList<ListItemType> followers;

    @Override
    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follower_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type");
            userId = getArguments().getString("user_id");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Only a fragment with no followers yet starts the first load; otherwise the adapter is
        // rebuilt over the existing list.
        if (followers == null) {
            if (launchType == 1) {
                loadFollowers(true, true);
            } else if (launchType == 2) {
                loadMoreFollowers(true, true);
            }
        }
    }

    public static FollowerListFragment newInstance(String userId, int launchType) {

        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putInt("launch_type", launchType);
        FollowerListFragment fragment = new FollowerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        if (getActivity() != null) {
            followerAdapter = new FollowerListAdapter(followers, launchType);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mFollowersList.setLayoutManager(layoutManager);
            mFollowersList.setAdapter(followerAdapter);
            mFollowersList.addOnScrollListener(new FollowerListScrollListener(this, layoutManager));
        }
    }

    /**
     * pageNumber advances when the request is built, before any response; a failed fetch takes it
     * back (FollowerListPageHandler.onError).
     */
    private FollowerListRequest buildRequest() {
        // The page size is fixed at 20 records; example: the third call asks for page 3 with 20
        // records.
        FollowerListRequest request = new FollowerListRequest();
        pageNumber++;
        loading = true;
        request.setPageNumber(pageNumber);
        request.setTotalRecord(20);
        request.setUserId(userId);
        return request;
    }

    /**
     * flag goes to FollowerListPageHandler unchanged. Without a network the dialog appears and
     * pageNumber does not move, because buildRequest is never called.
     */
    void loadFollowers(boolean showLoader, boolean flag) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (showLoader) {
                    DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                }
                ApiClient.getInstance().fetchFollowers(buildRequest(), new FollowerListPageHandler(this, flag));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Same steps as loadFollowers except that the request goes to fetchFollowing.
     */
    final void loadMoreFollowers(boolean showLoader, boolean flag) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (showLoader) {
                    DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                }
                ApiClient.getInstance().fetchFollowing(buildRequest(), new FollowerListPageHandler(this, flag));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Exact equality: with totalPages 5 it is true only once pageNumber reaches 5, and before any
     * reply both are 0, so it reports true then.
     */
    final boolean isLastPage() {
        return pageNumber == totalPages;
    }
}
