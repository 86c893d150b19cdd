/*
 * Receives the raw body of a video download started by VideoControlActivity.saveVideo. On success
 * the body goes to a VideoDownloadTask, with the activity as both context and listener, so the
 * result comes back through onDownloaded. On failure an analytics error event is logged and the
 * loader is closed.
 */
package tech.selrodor.videoediting.ui.home;

import okhttp3.ResponseBody;

import app.cache.AnalyticsTracker;
import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.VideoDownloadTask;

class DownloadCallback implements ResponseCallback<ResponseBody> {
  final VideoControlActivity activity;

  final String videoId;

  final String videoTitle;

  DownloadCallback(VideoControlActivity activity, String videoId, String videoTitle) {
    this.activity = activity;
    this.videoId = videoId;
    this.videoTitle = videoTitle;
  }

  @Override
  public void onSuccess(ResponseBody response) {
    new VideoDownloadTask(activity, activity, videoId, videoTitle).execute(new ResponseBody[]{response});
  }

  @Override
  public void onError(ResponseError error) {
    // A null reason is logged as the literal text empty, so the event never gets a null action.
    String msg = error.getReason() == null ? "empty" : error.getReason();
    AnalyticsTracker.getInstance()
        .logCategorizedEvent(activity.getString(R.string.event_cat_error), msg,
            activity.getString(R.string.event_label_download));
    DialogUtils.dismissProgressDialog();
  }
}
