/*
 * ViewPager adapter with one page per NotificationCategory, creating each page's fragment through
 * NotificationFragment.newInstance with that category. The page count is the list size, so the
 * list must be non-null and any size change needs a pager notify.
 */
package tech.selrodor.videoediting.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import tech.selrodor.videoediting.network.response.NotificationCategory;
import tech.selrodor.videoediting.ui.notification.NotificationFragment;

public class NotificationPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<NotificationCategory> categories;

    public NotificationPagerAdapter(FragmentManager fm, ArrayList<NotificationCategory> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NotificationFragment.newInstance(categories.get(position));
    }
}
