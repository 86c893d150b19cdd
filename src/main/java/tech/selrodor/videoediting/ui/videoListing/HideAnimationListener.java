/*
 * Hides the owning fragment's Lottie animation view, reached through its VideoTapListener, as soon
 * as the animator this listener is attached to ends.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final VideoTapListener owner;

    HideAnimationListener(VideoTapListener owner) {
        this.owner = owner;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fragment.mAnimationView.setVisibility(View.GONE);
        super.onAnimationEnd(animation);

    }
}
