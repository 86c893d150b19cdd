/*
 * Makes HomeActivity's mPlayBtn visible once an animation has ended. Nothing happens when the
 * animation starts or repeats, so the button keeps its previous visibility while the animation
 * runs.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;
import android.view.animation.Animation;

class PlayButtonAnimationListener implements Animation.AnimationListener {
    final HomeActivity activity;

    PlayButtonAnimationListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mPlayBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
