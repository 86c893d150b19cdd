/*
 * Calls HomeActivity.hidePlayButton when an animation ends. The start and repeat callbacks do
 * nothing, so a repeating animation triggers the call only at its final end.
 */
package tech.selrodor.videoediting.ui;

import android.view.animation.Animation;

class HomeAnimationEndListener implements Animation.AnimationListener {
    final HomeActivity activity;

    HomeAnimationEndListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hidePlayButton();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
