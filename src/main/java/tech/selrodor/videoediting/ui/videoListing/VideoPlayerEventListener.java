/*
 * Reacts to ExoPlayer events for one video in the fragment. It shows the progress spinner while
 * loading. On state changes it marks the video premium and verified, reports status 0 the first
 * time, and starts a PlaybackPositionTicker. The ticker reads this listener's fragment, video and
 * context, so those fields are state the two classes share. The other callbacks do nothing.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

class VideoPlayerEventListener implements Player.EventListener {

    final VideoPlayerFragment fragment;
    final ListItemVideo video;
    final Context context;

    VideoPlayerEventListener(VideoPlayerFragment fragment, ListItemVideo video, Context context) {
        this.fragment = fragment;
        this.video = video;
        this.context = context;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        //no-op
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Tracks that arrive while the fragment is hidden or inactive leave verified as it was.
        if (fragment.isActiveAndVisible()) {
            video.setVerified(true);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // getView is null before the view exists and after it is destroyed, and the spinner update
        // is skipped then.
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.progress).setVisibility(
                    isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // A new ticker is built on every state change, but the handler reset below keeps only the
        // newest one scheduled.
        PlaybackPositionTicker ticker = new PlaybackPositionTicker(this);

        // Skipped once the video is downloadable, and on the user's own video (url holds the owner id).
        if (fragment.isActiveAndVisible() && !video.isDownloadable()
                && fragment.player.getCurrentPosition() >= 0
                && !video.getUrl().equals(VideoEditApp.getAppUtils().getUid())) {
            // Status 0 is sent only on the first switch to premium. Later state changes such as
            // pause, buffering or resume just set verified again and restart the ticker.
            if (!video.isPremium()) {
                video.setPremium(true);
                fragment.sendVideoStatus(context, video, 0);
            }
            video.setVerified(true);
            // Removing queued callbacks before posting stops two tickers from running after
            // repeated state changes. The first tick fires one second later.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.postDelayed(ticker, 1000);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        //no-op
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        //no-op
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        //no-op
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        //no-op
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        //no-op
    }

    @Override
    public void onSeekProcessed() {
        //no-op
    }
}
