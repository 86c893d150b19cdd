/*
 * Reacts to page changes in the home pager: it hides the play button, asks the activity for more
 * feed items when near the end, logs the scroll direction and then remembers the new index.
 */
package tech.selrodor.videoediting.ui;

import androidx.viewpager.widget.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;
    final boolean autoLoad;

    HomePageChangeListener(HomeActivity activity, boolean autoLoad) {
        this.activity = activity;
        this.autoLoad = autoLoad;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.hidePlayButton();

        // load more when close to the end of the pager
        if (position >= activity.pagerAdapter.getCount() - 3 && autoLoad) {
            activity.loadHomeFeed(false, false);
        }

        if (activity.selectedIndex > position) {
            activity.logScrollDown();
        } else if (activity.selectedIndex < position) {
            activity.logScrollUp();
        }

        activity.setKeepScreenOn(true);
        // Updated only after the comparison above, which needs the previous index.
        activity.selectedIndex = position;

    }
}
