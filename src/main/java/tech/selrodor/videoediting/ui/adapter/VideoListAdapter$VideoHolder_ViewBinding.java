/*
 * Finds the twenty-two views of a video row by id and stores each in the matching field of
 * VideoListAdapter.VideoHolder. They cover the player, the progress bar, the texts and counters,
 * the action buttons, the profile picture and badge, the follow button, and the audio label with
 * its images. Only fields are assigned; no listeners are attached. unbind nulls each field so the
 * holder no longer refers to the views, and it refuses a second call.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import tech.selrodor.videoediting.R;

public class VideoListAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private VideoListAdapter.VideoHolder target;

  @UiThread
  public VideoListAdapter$VideoHolder_ViewBinding(VideoListAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view is not of the given class, and
    // names the field in the message. A layout missing any of these views therefore fails when the
    // holder is created, not on first use.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", PlayerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mUsernameTv'", TextView.class);
    target.mFavToggle = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mFavToggle'", CheckBox.class);
    target.mClickInterceptor = Utils.findRequiredViewAsType(source, R.id.click_interceptor, "field 'mClickInterceptor'", FrameLayout.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mShareButton'", ImageView.class);
    target.mCommentButton = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mCommentButton'", ImageView.class);
    target.mTxtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'mTxtLikeCount'", TextView.class);
    target.mTxtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'mTxtCommentCount'", TextView.class);
    target.mTxtShareCount = Utils.findRequiredViewAsType(source, R.id.txt_share_count, "field 'mTxtShareCount'", TextView.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'mProfileImage'", ImageView.class);
    target.mProfilePicText = Utils.findRequiredViewAsType(source, R.id.txt_name_letter, "field 'mProfilePicText'", TextView.class);
    target.mBtnAddToEdit = Utils.findRequiredViewAsType(source, R.id.img_add_to_edit, "field 'mBtnAddToEdit'", ImageView.class);
    target.mProfilePicFrame = Utils.findRequiredViewAsType(source, R.id.profile_pic_container, "field 'mProfilePicFrame'", FrameLayout.class);
    // Looked up as a TextView; VideoHolder.onClick hides it after a follow tap.
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mFollowBtn'", TextView.class);
    target.mVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_view_count, "field 'mVideoCount'", TextView.class);
    target.mAudioLabel = Utils.findRequiredViewAsType(source, R.id.txt_audio_label, "field 'mAudioLabel'", TextView.class);
    target.mAudioImg1 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_1, "field 'mAudioImg1'", ImageView.class);
    target.mAudioImg2 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_2, "field 'mAudioImg2'", ImageView.class);
    target.mAudioImg3 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_3, "field 'mAudioImg3'", ImageView.class);
    target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the views below can still be nulled
    // through it.
    VideoListAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the holder's view fields throws NullPointerException.
    target.mPlayerView = null;
    target.mProgress = null;
    target.mTitleTv = null;
    target.mUsernameTv = null;
    target.mFavToggle = null;
    target.mClickInterceptor = null;
    target.mShareButton = null;
    target.mCommentButton = null;
    target.mTxtLikeCount = null;
    target.mTxtCommentCount = null;
    target.mTxtShareCount = null;
    target.mProfileImage = null;
    target.mProfilePicText = null;
    target.mBtnAddToEdit = null;
    target.mProfilePicFrame = null;
    target.mFollowBtn = null;
    target.mVideoCount = null;
    target.mAudioLabel = null;
    target.mAudioImg1 = null;
    target.mAudioImg2 = null;
    target.mAudioImg3 = null;
    target.mAudioContainer = null;
  }
}
