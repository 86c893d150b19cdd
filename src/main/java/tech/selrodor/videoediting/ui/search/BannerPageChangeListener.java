/*
 * Logs the direction of each banner page change for analytics, comparing the newly selected page
 * with the position the fragment last recorded and then storing the new one.
 */
package tech.selrodor.videoediting.ui.search;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchFragment fragment;

    BannerPageChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "search_screen");
        // Equal positions log nothing. Page changes made by the auto-scroll timer also arrive
        // here, so its wrap from the last banner back to 0 is logged as a left slide.
        if (position > fragment.currentBannerPosition) {
            fragment.logEvent("BannerRightSlide", bundle);
        } else if (position < fragment.currentBannerPosition) {
            fragment.logEvent("BannerLeftSlide", bundle);
        }
        fragment.currentBannerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
