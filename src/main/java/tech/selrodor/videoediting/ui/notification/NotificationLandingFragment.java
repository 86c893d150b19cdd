/*
 * Shows notification categories as tabs over a ViewPager, one page per category. onActivityCreated
 * reuses categories kept from an earlier load, or fetches them behind a loader through
 * NotificationCategoryCallback, which stores them and calls setupPager. setupPager builds the
 * pager adapter and links the tabs to it. It then gives each tab a custom view with the group
 * name, icon and unread count, and only after that attaches NotificationTabListener for later
 * selection changes.
 */
package tech.selrodor.videoediting.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.NotificationCategory;
import tech.selrodor.videoediting.ui.adapter.NotificationPagerAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class NotificationLandingFragment extends BaseFragment2 {

    ViewPager mNotificationPager;

    TabLayout mTabLayout;

    /**
     * Filled by NotificationCategoryCallback, and its order sets the tab order. Each category
     * object is also stored as its tab's tag, so the listener's unread reset changes these same
     * objects.
     */
    ArrayList<NotificationCategory> categories;

    /**
     * The tabs must already exist from setupWithViewPager. The tab at each index gets the category
     * at that index, and requireNonNull throws if there are fewer tabs than categories.
     */
    private void populateTabs() {

        if (categories != null) {
            int counter = 0;
            if (getActivity() != null) {

                for (final NotificationCategory c : categories) {
                    View tab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
                    TextView title = (TextView) tab.findViewById(R.id.txt_name);
                    TextView mCountText = (TextView) tab.findViewById(R.id.txt_count);

                    // The first tab is colored as selected by hand, because the tab listener is
                    // not yet attached when that tab becomes selected.
                    if (counter == 0) {
                        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_color));
                    }

                    int count = c.getUnreadCount();

                    // A count of zero or less leaves the badge as the layout defines it. For
                    // example, 7 shows "7", 10 shows "10" and 11 shows the more_than_ten string.
                    if (count > 0) {
                        mCountText.setVisibility(View.VISIBLE);
                        if (count > 10) {
                            mCountText.setText(getString(R.string.more_than_ten));
                        } else {
                            mCountText.setText(String.valueOf(count));
                        }
                    }

                    final ImageView icon = (ImageView) tab.findViewById(R.id.img_icon);
                    title.setText(c.getGroupName());
                    icon.setImageResource(getIconResource(c));

                    Objects.requireNonNull(mTabLayout.getTabAt(counter)).setCustomView(tab);

                    Objects.requireNonNull(mTabLayout.getTabAt(counter)).setTag(c);
                    counter++;
                }
            }
        }
    }

    /**
     * Maps the category id to an icon. Ids 1 to 4 and 6 have their own drawables, and any other
     * id, such as 5, gets the general one.
     */
    @DrawableRes
    private int getIconResource(final NotificationCategory c) {
        switch (c.getId()) {
            case 4: {
                return R.drawable.notif_comment;
            }
            case 1: {
                return R.drawable.notif_follow;
            }
            case 2: {
                return R.drawable.notif_like;
            }
            case 3: {
                return R.drawable.notif_me;
            }
            case 6: {
                return R.drawable.notif_notice;
            }
            default: {
                return R.drawable.notif_general;
            }
        }
    }

    /**
     * Runs only while attached. When offline it shows the no-network dialog and no loader.
     */
    private void loadCategories() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                ApiClient.getInstance().fetchNotificationCategories(new NotificationCategoryCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (categories != null) {
            setupPager();
        } else {
            loadCategories();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_landing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews() {

    }

    private void addTabListener() {
        mTabLayout.addOnTabSelectedListener(new NotificationTabListener(this));
    }

    /**
     * isAdded covers a category reply that arrives after the fragment was removed, since
     * getChildFragmentManager needs an attached fragment. The order matters: populateTabs needs
     * the tabs that setupWithViewPager creates.
     */
    final void setupPager() {
        if (isAdded()) {
            NotificationPagerAdapter pagerAdapter = new NotificationPagerAdapter(getChildFragmentManager(), categories);
            mNotificationPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mNotificationPager);
            populateTabs();
            addTabListener();
        }
    }
}
