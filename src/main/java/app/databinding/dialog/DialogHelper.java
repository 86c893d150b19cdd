package app.databinding.dialog;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.utils.DialogUtils;

/**
 * The loading dialog and the upload prompt of one screen, through DialogUtils.
 */
public class DialogHelper {
  private final Activity activity;

  private DialogHelper(Activity activity) {
    this.activity = activity;
  }

  public static DialogHelper getInstance(Activity activity) {
    return new DialogHelper(activity);
  }

  public void show() {
    DialogUtils.showLoader((AppCompatActivity) activity, null);
  }

  public void dismiss() {
    DialogUtils.dismissProgressDialog();
  }

  /**
   * Invites the user to make a first video.
   */
  public void showPrompt() {
    DialogUtils.showDialog(activity, activity.getString(R.string.upload),
        activity.getString(R.string.upload_video_prompt), null);
  }
}
