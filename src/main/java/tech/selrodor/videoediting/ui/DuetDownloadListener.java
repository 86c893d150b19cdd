/*
 * Reacts to a file download for a duet. Once the file is on disk it closes the progress dialog,
 * clears the editor's temporary files and opens the mix-record screen for a result, passing the
 * downloaded path and the source video's data. A cancel only closes the dialog and sets the home
 * screen's static idle flag back to true; progress updates are ignored.
 */
package tech.selrodor.videoediting.ui;

import android.content.Intent;

import com.talralio.VideoEditManager;
import com.rd.downfile.utils.IDownFileListener;
import com.rd.veuisdk.duet.MixRecordActivity;
import com.rd.veuisdk.duet.mix.ModeInfo;
import com.rd.veuisdk.duet.mix.ModeUtils;
import com.rd.veuisdk.model.AudioMusicInfo;

import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.DialogUtils;

class DuetDownloadListener implements IDownFileListener {
    final HomeActivity activity;
    final ListItemVideo video;

    DuetDownloadListener(HomeActivity activity, ListItemVideo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void Canceled(long id) {
        HomeActivity.isResultIdle = true;
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void onProgress(long id, int percent) {
    }

    @Override
    public void Finished(long id, String path) {
        DialogUtils.dismissProgressDialog();
        VideoEditManager.getInstance().clearTempFiles();
        Intent intent = new Intent(this.activity, MixRecordActivity.class);
        ModeUtils.init();
        // The chosen mode is kept on the activity, and its list, masks and background are copied
        // into the intent's extras.
        this.activity.modeInfo = (ModeInfo) ModeUtils.getListMode().get(2);
        intent.putExtra("param_mode", this.activity.modeInfo.getList());
        intent.putExtra("param_alien_mask", this.activity.modeInfo.getAlienMasks());
        intent.putExtra("enableMusic", true);
        intent.putExtra("video_path", path);
        intent.putExtra("param_asset_bg", this.activity.modeInfo.getAssetBg());
        intent.putExtra("video_data", this.video);
        intent.putExtra("duet_user_id", this.video.getUrl());
        AudioMusicInfo info = new AudioMusicInfo(null, this.video.getShareUrl(), 0, 0, 0);
        // The audio info is attached only when the video has a preview URL, which becomes its id;
        // otherwise the intent carries no audio info.
        if (this.video.getPreviewUrl() != null) {
            info.setId(this.video.getPreviewUrl());
            intent.putExtra("edit_audio_info", info);
        }
        // The result comes back to the activity with request code 105.
        this.activity.startActivityForResult(intent, 105);
    }
}
