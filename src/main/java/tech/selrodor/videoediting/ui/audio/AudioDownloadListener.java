/*
 * Receives the outcome of the audio download started by VideosFromAudioActivity. Both cancel and
 * finish close the progress dialog, and a finished download hands the file path and its video back
 * to the activity, which then opens the recorder.
 */
package tech.selrodor.videoediting.ui.audio;

import com.rd.downfile.utils.IDownFileListener;

import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.DialogUtils;

class AudioDownloadListener implements IDownFileListener {
    final VideosFromAudioActivity activity;
    final ListItemVideo video;

    AudioDownloadListener( VideosFromAudioActivity activity, ListItemVideo video ) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void Canceled(long id) {
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void Finished(long id, String path) {
        DialogUtils.dismissProgressDialog();
        VideosFromAudioActivity.notifyAudioDownloaded(activity, path, video);
    }

    @Override
    public void onProgress(long id, int progress) {}
}
