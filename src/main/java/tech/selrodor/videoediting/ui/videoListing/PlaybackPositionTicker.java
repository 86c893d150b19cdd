/*
 * Runs once a second on the fragment's handler. Once a verified premium video has played 7 seconds
 * or reached its last second, it marks the video downloadable and reports status 1. It reposts
 * itself only while the fragment is active and visible, so hiding the fragment ends the loop.
 */
package tech.selrodor.videoediting.ui.videoListing;

import tech.selrodor.videoediting.common.VideoEditApp;

class PlaybackPositionTicker implements Runnable {
    final VideoPlayerEventListener playerListener;

    PlaybackPositionTicker(VideoPlayerEventListener listener) {
        playerListener = listener;
    }

    @Override
    public void run() {
        if (playerListener.fragment.isActiveAndVisible()) {
            // Example: a 5000 ms video meets the end test at 4000 ms, before the 7000 ms mark. The
            // user's own video, whose url equals the uid, is always skipped.
            if (playerListener.fragment.player != null
                    && (playerListener.fragment.player.getCurrentPosition() >= 7000
                    || playerListener.fragment.player.getCurrentPosition() >= playerListener.fragment.player.getDuration() - 1000)
                    && playerListener.video.isPremium() && playerListener.video.isVerified()
                    && !playerListener.video.getUrl().equals(VideoEditApp.getAppUtils().getUid())) {

                // Clearing verified keeps later ticks from sending the report again until
                // something sets verified back to true.
                playerListener.video.setVerified(false);
                playerListener.video.setDownloadable(true);
                playerListener.fragment.sendVideoStatus(playerListener.context, playerListener.video, 1);
            }

            // Clearing every pending callback before reposting keeps a single tick queued, even
            // when onPlayerStateChanged has just posted one.
            playerListener.fragment.handler.removeCallbacksAndMessages(null);
            playerListener.fragment.handler.postDelayed(this, 1000);
        }
    }
}
