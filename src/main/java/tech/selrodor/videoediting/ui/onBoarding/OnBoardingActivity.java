/*
 * Runs the onboarding pager. onCreate marks onboarding as shown, fills a list of six pages from
 * parallel string and drawable resource arrays, hands that list to the pager adapter and builds
 * one indicator dot per page. OnBoardingPageListener then updates the dots and relabels the two
 * buttons as pages change. The click handlers read those labels back to decide whether to advance
 * or leave. The dot array, page count and button fields are package-visible so that listener can
 * reach them, and leaving the screen finishes this activity so Back does not return to it.
 */
package tech.selrodor.videoediting.ui.onBoarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.adapter.OnboardingPagerAdapter;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.model.LabelValue;
import app.cache.AnalyticsTracker;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Assigned by OnBoardingActivity_ViewBinding when ButterKnife.bind runs in onCreate, like the
     * other three view fields; null before that and after unbind.
     */
    ViewPager mOnBoardPager;

    Button mBtnGetStarted;


    LinearLayout mPagerIndicator;

    Button mBtnSkip;

    private OnboardingPagerAdapter pagerAdapter;

    private ArrayList<LabelValue> pages;
    /**
     * One dot per page, indexed like pager positions; created in setupPageDots and restyled by
     * OnBoardingPageListener.
     */
    ImageView[] dotViews;
    /**
     * Copy of the adapter's count taken in setupPageDots; the page listener loops over the dots
     * with it and compares against it to spot the last page.
     */
    int pageCount;


    /**
     * Open the Home screen
     */
    private void openHomeScreen() {
        // Passes "source" as on_boarding_screen in the intent extras; finish() removes this
        // activity so Back does not reopen onboarding.
        Intent homeIntent = new Intent(OnBoardingActivity.this, HomeActivity.class);
        homeIntent.putExtra("source", "on_boarding_screen");
        startActivity(homeIntent);
        finish();
    }

    private void openLoginScreen() {
        Intent registerIntent = new Intent(OnBoardingActivity.this, LoginActivity.class);
        registerIntent.putExtra("source", "on_boarding_screen");
        startActivity(registerIntent);
        finish();
    }

    /**
     * Must run after the adapter is set, since it reads the count from it. With six pages it adds
     * six unselected dots with 6-pixel side margins to the indicator row, then marks dot 0 to
     * match the pager's first page.
     */
    private void setupPageDots() {
        pageCount = pagerAdapter.getCount();
        dotViews = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(this);

            dotViews[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(6, 0, 6, 0);

            mPagerIndicator.addView(dotViews[i], params);
        }

        // Needs at least one page, otherwise index 0 is out of bounds; the pager starts at item 0,
        // so this dot starts selected.
        dotViews[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        pages = new ArrayList<>();
        VideoEditApp.getAppUtils().setOnboardingScreenShown();
        // Fills pages before the adapter is built from that list below.
        initInjector();

        //adapters
        pagerAdapter = new OnboardingPagerAdapter(this, pages);
        mOnBoardPager.setAdapter(pagerAdapter);
        mOnBoardPager.setCurrentItem(0);
        // Added after the initial setCurrentItem(0), so the first page's dot comes from
        // setupPageDots and its button labels from the layout, not from this listener.
        mOnBoardPager.addOnPageChangeListener(new OnBoardingPageListener(this));

        setupPageDots();
    }

    public void onGetStartedClicked() {
        // The button's label doubles as state: OnBoardingPageListener sets it to the next string
        // on every page but the last. A match moves forward one page with animation; any other
        // label, such as the last page's get-started text, opens the home screen.
        if (mBtnGetStarted.getText().toString().equalsIgnoreCase(getString(R.string.next))) {
            trackEvent("OnBoardingScreenNextClick", null);
            mOnBoardPager.setCurrentItem(mOnBoardPager.getCurrentItem() + 1, true);
        } else {
            trackEvent("OnBoardingScreenHomeClick", null);
            openHomeScreen();
        }
    }

    public void onSkipClicked() {
        // Same label check for the skip button: the skip text jumps to the end, while on the last
        // page, where the label reads login, it logs a login click and starts the home screen and
        // then the login screen.
        if (mBtnSkip.getText().toString().equalsIgnoreCase(getString(R.string.skip))) {
            trackEvent("OnBoaringScreenSkipClick", null);
            // getCount() is one past the last index and ViewPager clamps it, so with six pages
            // this lands on position 5, whose selection relabels both buttons.
            mOnBoardPager.setCurrentItem(pagerAdapter.getCount(), true);
        } else {
            trackEvent("OnBoardingScreenLoginClick", null);
            openHomeScreen();
            openLoginScreen();
        }
    }

    /**
     * Builds one LabelValue per page from three parallel arrays: drawable id in count, header
     * string as label, description string as value. The loop runs over images1 and indexes the
     * other two with the same i, so all three arrays must keep the same length.
     */
    public void initInjector() {


        int[] stringids = {R.string.ob_header1, R.string.ob_header2,
                R.string.ob_header3, R.string.ob_header4, R.string.ob_header5, R.string.ob_header6};
        int[] stringids2 = {R.string.ob_desc1, R.string.ob_desc2,
                R.string.ob_desc3, R.string.ob_desc4, R.string.ob_desc5, R.string.ob_desc6};
        int[] images1 = {R.drawable.logo, R.drawable.onboard_register, R.drawable.onboard_shoot,
                R.drawable.onboard_edit, R.drawable.onboard_share, R.drawable.onboard_refer};


        for (int i = 0; i < images1.length; i++) {

            LabelValue object = new LabelValue();
            object.setCount(images1[i]);
            object.setLabel(getResources().getString(stringids[i]));
            object.setValue(getResources().getString(stringids2[i]));
            pages.add(object);
        }
    }


    /**
     * Package-visible so OnBoardingPageListener logs its per-page events through the same tracker;
     * every call in these files passes null params.
     */
    protected void trackEvent(String eventName, Bundle params) {
        AnalyticsTracker.getInstance().logEvent(eventName, params);
    }
}
