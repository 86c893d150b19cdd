/*
 * Gesture handler for the video surface. A double tap logs a like event, may check the like box
 * and plays the like animation. A confirmed single tap toggles playback and the audio-label
 * animations. It reads and drives VideoPlayerFragment's fields directly, so those views and
 * animations must already be bound when gestures arrive.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.cache.LoginChecker;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

class VideoTapListener extends GestureDetector.SimpleOnGestureListener {

    final VideoPlayerFragment fragment;
    final ListItemVideo video;

    VideoTapListener(VideoPlayerFragment fragment, ListItemVideo video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The event is logged before any guard, so every double tap is counted, even when the
        // fragment has no action listener or activity.
        Bundle params = new Bundle();
        params.putString("video_id", video.getVideoId());
        fragment.logEvent("VideoLikeDoubleClick", params);

        if (fragment.actionListener == null || fragment.getActivity() == null) {
            return super.onDoubleTap(e);
        }

        // The like box is checked only when the video is not playable, the user is logged in and
        // the fragment view exists.
        boolean isNotPlayable = !video.isPlayable();

        if (LoginChecker.getInstance().isLoggedIn()) {
            if (isNotPlayable && fragment.getView() != null) {
                ((CheckBox) fragment.getView().findViewById(R.id.btn_like)).setChecked(true);
            }
            fragment.mAnimationView.setVisibility(View.GONE);
        }

        fragment.mAnimationView.setVisibility(View.VISIBLE);
        fragment.mAnimationView.playAnimation();
        fragment.mAnimationView.addAnimatorListener(new HideAnimationListener(this));
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.actionListener != null) {
            if (fragment.player != null) {
                // The action listener gets the play state from before the toggle, so true means
                // playback is about to pause.
                fragment.actionListener.onFollowStateChanged(fragment.player.getPlayWhenReady(), video);
                // When playback is not yet wanted, this tap starts it: the label is selected and
                // all three audio animations start. Otherwise they are cancelled and their views
                // cleared.
                if (!fragment.player.getPlayWhenReady()) {
                    fragment.mAudioLabel.setSelected(true);
                    fragment.startAudioAnimation1();
                    fragment.startAudioAnimation2();
                    fragment.startAudioAnimation3();
                } else {
                    fragment.mAudioLabel.setSelected(false);
                    fragment.audioAnimation1.cancel();
                    fragment.mAudioImg1.clearAnimation();
                    fragment.audioAnimation2.cancel();
                    fragment.mAudioImg2.clearAnimation();
                    fragment.audioAnimation3.cancel();
                    fragment.mAudioImg3.clearAnimation();
                }
                // Example: when paused and resumed is false this gives false, so a tap never
                // starts playback on a fragment that is not resumed.
                fragment.player.setPlayWhenReady(!fragment.player.getPlayWhenReady()
                        && fragment.resumed);
            } else {
                // With no player yet, the tap hands over to playVideo instead of toggling.
                fragment.playVideo();
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
