/*
 * Copies an edit result into the owning UploadActivity: its audio info, file path and duet user
 * id. It also reloads the thumbnail, closes the progress dialog and resumes any pending draft or
 * share request.
 */
package tech.selrodor.videoediting.ui.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rd.veuisdk.model.AudioMusicInfo;

import tech.selrodor.videoediting.utils.DialogUtils;

class EditResultReceiver extends BroadcastReceiver {
  final UploadActivity activity;
  
  EditResultReceiver(UploadActivity activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
    this.activity.loadThumbnail();
    DialogUtils.dismissProgressDialog();
    this.activity.audioInfo = (AudioMusicInfo)intent.getParcelableExtra("edit_audio_info");
    this.activity.filePath = intent.getStringExtra("edit_result");
    this.activity.duetUserId = intent.getStringExtra("duet_user_id");
    // Draft takes precedence: if both flags are set, the video is saved as a draft, and if neither
    // is set nothing is published.
    if (this.activity.draftRequested) {
      this.activity.publishVideo(true);
    } else if (this.activity.shareRequested) {
      this.activity.publishVideo(false);
    }
  }
}
