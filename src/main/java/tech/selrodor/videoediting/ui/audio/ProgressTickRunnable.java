/*
 * Moves the fragment's music progress bar forward by one per run and reposts the task's updater
 * every 100 ms until the value reaches 90. Starting from 0, that takes 90 runs, about nine
 * seconds.
 */
package tech.selrodor.videoediting.ui.audio;

class ProgressTickRunnable implements Runnable {
    final VideoListFromAudioFragment.PrepareAudioTask progressTicker;

    ProgressTickRunnable( VideoListFromAudioFragment.PrepareAudioTask progressTicker ) {
        this.progressTicker = progressTicker;
    }

    @Override
    public void run() {
        progressTicker.progress += 1;
        progressTicker.fragment.mMusicProgress.setProgress(progressTicker.progress);
        if (progressTicker.progress < 90) {
            progressTicker.fragment.handler.postDelayed(progressTicker.progressUpdater, 100);
        } else {
            // Passing null removes every pending callback and message on this handler, not only
            // this runnable.
            progressTicker.fragment.handler.removeCallbacksAndMessages(null);
        }
    }
}
