/*
 * Reacts to page changes in OnBoardingActivity's pager by logging a per-page analytics event,
 * highlighting the matching indicator dot and relabelling the two buttons; scroll callbacks are
 * ignored. It writes straight into the activity's package-visible fields, which must already be
 * set when a page is selected.
 */
package tech.selrodor.videoediting.ui.onBoarding;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import tech.selrodor.videoediting.R;

class OnBoardingPageListener implements ViewPager.OnPageChangeListener {

    final OnBoardingActivity activity;

    OnBoardingPageListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are numbered from 1 for the event name and the last-page test: with six pages,
        // position 5 logs OnBoardingScreen6 and shows the get-started and login labels.
        int currentpage = position + 1;
        activity.trackEvent("OnBoardingScreen" + currentpage, null);
        // Resets every dot first so only the selected one stays highlighted.
        for (int i = 0; i < activity.pageCount; i++) {

            activity.dotViews[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_selected_item_dot));
        }
        activity.dotViews[position].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_item_dot));
        if (currentpage == activity.pageCount) {
            activity.mBtnGetStarted.setText(activity.getString(R.string.ob_get_started));
            activity.mBtnSkip.setText(activity.getString(R.string.login));
        } else {
            activity.mBtnGetStarted.setText(activity.getString(R.string.next));
            activity.mBtnSkip.setText(activity.getString(R.string.skip));
        }
    }
}
