/*
 * Shows one category's notifications as a list inside the landing pager. newInstance puts the
 * category in the arguments and onCreate reads it back. onActivityCreated then fetches that
 * category's notifications through NotificationListCallback, or it redraws a list kept from an
 * earlier fetch without a network call. The callback either stores a non-empty result and calls
 * showNotifications, or it calls showEmptyState.
 */
package tech.selrodor.videoediting.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.NotifincationByGroupRequest;
import tech.selrodor.videoediting.network.response.NotificationCategory;
import tech.selrodor.videoediting.network.response.PushNotification;
import tech.selrodor.videoediting.ui.adapter.NotificationItemAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemNotification;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class NotificationFragment extends BaseFragment2 {

    /**
     * This field and the next are package-visible so that NotificationFragment_ViewBinding can
     * assign them in onViewCreated. They are null before binding and after unbind.
     */
    RecyclerView mNotificationList;

    LinearLayout mEmptyNotificationContainer;

    private NotificationCategory category;
    /**
     * Kept for as long as the fragment instance lives, so a recreated view reuses it instead of
     * fetching again. Only the callback fills it, and only with a non-empty list.
     */
    ArrayList<PushNotification> notifications;

    /**
     * Runs only while the fragment is attached. When offline it shows the no-network dialog and
     * leaves the list untouched.
     */
    private void loadNotifications() {

        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ApiClient.getInstance().fetchNotificationsByGroup(createRequest(category), new NotificationListCallback(this));

            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }

    }

    /**
     * Only makes the empty container visible; it does not hide the list.
     */
    final void showEmptyState() {
        mEmptyNotificationContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (notifications == null) {
            loadNotifications();
        } else {
            showNotifications(notifications);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // category stays null when the fragment has no arguments. createRequest reads
            // category.getId(), so it needs an instance built through newInstance.
            category = getArguments().getParcelable("category");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initViews() {

    }

    /**
     * Asks for one group's notifications, using the category id as the group id.
     */
    private NotifincationByGroupRequest createRequest(final NotificationCategory category) {
        NotifincationByGroupRequest notifincationByGroupRequest = new NotifincationByGroupRequest();
        notifincationByGroupRequest.setGroupId(category.getId());
        return notifincationByGroupRequest;
    }

    public static NotificationFragment newInstance(final NotificationCategory category) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        NotificationFragment notificationFragment = new NotificationFragment();
        notificationFragment.setArguments(bundle);
        return notificationFragment;
    }

    /**
     * A null or empty list shows the empty state instead. Each call builds a fresh adapter and
     * layout manager, so redrawing a cached list rebuilds it from scratch.
     */
    void showNotifications(final ArrayList<PushNotification> pushNotificationArrayList) {
        if (getActivity() != null) {
            if (pushNotificationArrayList != null && pushNotificationArrayList.size() > 0) {

                NotificationItemAdapter notificationItemAdapter = new NotificationItemAdapter(getActivity(), toListItems(pushNotificationArrayList));
                mNotificationList.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Tells RecyclerView that changes to the items do not change the list view's own
                // size.
                mNotificationList.setHasFixedSize(true);
                mNotificationList.setAdapter(notificationItemAdapter);

            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Wraps each notification in a ListItemNotification and keeps the order, so three
     * notifications give three items.
     */
    private ArrayList<ListItemType> toListItems(final ArrayList<PushNotification> pushNotificationArrayList) {
        ArrayList<ListItemType> list = new ArrayList<>();

        for (PushNotification pushNotification : pushNotificationArrayList) {
            ListItemNotification listItemNotification = new ListItemNotification();
            listItemNotification.setNotification(pushNotification);
            list.add(listItemNotification);
        }
        return list;
    }
}
