/*
 * Binds the views of a VideoListingAdapter.VideoHolder to its fields and later clears them. The
 * constructor looks up each field's view by id inside the row's root view, checks its class and
 * assigns it to the holder; unbind sets every one of those fields back to null and drops the
 * holder reference so the row's views can be released. The constructor runs first and unbind at
 * most once, since a second unbind throws IllegalStateException.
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

public class VideoListingAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoListingAdapter.VideoHolder target;

  /**
   * Must run on the UI thread with the row's inflated root as source; every listed id has to exist
   * in that layout with a matching view class.
   */
  @UiThread
  public VideoListingAdapter$VideoHolder_ViewBinding(VideoListingAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another class, so a layout change that drops or retypes one of these views fails
    // when the row is bound rather than later.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", PlayerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source,
        R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mUsernameTv'", TextView.class);
    target.mFavToggle = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mFavToggle'", CheckBox.class);
    // Only fields are assigned here; no click listener is registered on any of these views.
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
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mFollowBtn'", TextView.class);
    target.mVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_view_count, "field 'mVideoCount'", TextView.class);
    target.mAudioLabel = Utils.findRequiredViewAsType(source, R.id.txt_audio_label, "field 'mAudioLabel'", TextView.class);
    target.mAudioImg1 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_1, "field 'mAudioImg1'", ImageView.class);
    target.mAudioImg2 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_2, "field 'mAudioImg2'", ImageView.class);
    target.mAudioImg3 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_3, "field 'mAudioImg3'", ImageView.class);
    target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", LinearLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call sees null and throws instead of touching the holder again.
    VideoListingAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to its views, and any holder code that reads these
    // fields gets null.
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
    target.imgThumb = null;
  }
}
