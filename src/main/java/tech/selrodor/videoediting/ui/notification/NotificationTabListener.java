/*
 * Updates the custom tab views as the user switches notification categories. A selected tab loses
 * its unread badge, has its category's unread count set to zero and gets the highlight color,
 * while an unselected tab goes back to black text. Both paths do nothing when the fragment is
 * detached or the tab has no custom view.
 */
package tech.selrodor.videoediting.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.NotificationCategory;

class NotificationTabListener implements TabLayout.OnTabSelectedListener {

    private final NotificationLandingFragment fragment;

    NotificationTabListener(final NotificationLandingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.getActivity() != null) {
            View view = tab.getCustomView();

            if (view != null) {
                final TextView mCount = (TextView) view.findViewById(R.id.txt_count);
                final TextView title = (TextView) view.findViewById(R.id.txt_name);

                mCount.setVisibility(View.GONE);

                // The tag is the NotificationCategory set in populateTabs. Zeroing it means a tab
                // rebuilt from the same category list shows no badge.
                if (tab.getTag() instanceof NotificationCategory) {
                    ((NotificationCategory) tab.getTag()).setUnreadCount(0);
                }

                title.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.default_color));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (fragment.getActivity() != null) {
            View view = tab.getCustomView();

            if (view != null) {
                final TextView title = (TextView) view.findViewById(R.id.txt_name);
                title.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //unused
    }
}
