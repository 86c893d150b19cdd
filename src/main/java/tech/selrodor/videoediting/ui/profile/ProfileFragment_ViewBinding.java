/*
 * Wires a ProfileFragment to its inflated layout. The constructor looks up each required view by
 * id in the source view and stores typed references in the fragment's package-visible fields. It
 * also attaches a debouncing click listener to each clickable view and keeps that view in a
 * private field. unbind reverses this: it clears the fragment's fields and detaches every
 * listener, and it may succeed only once per binding.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can later release the views it
 * bound.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null value also marks the binding as
   * already unbound.
   */
  private ProfileFragment target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its click listener;
   * nothing else in this class reads them.
   */
  private View viewProfileImage;

  private View viewProfileName;

  private View viewFollowButton;

  private View viewPicChange;

  private View viewEditProfile;

  private View viewBannerChangeIcon;

  private View viewAlert;

  private View viewCrpJoin;

  private View viewFollowerContainer;

  private View viewFollowingContainer;

  /**
   * Marked for the UI thread because it looks up views and calls setOnClickListener on them.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type, so a mismatched layout fails at bind
    // time.
    target.mVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'mVideoCount'", TextView.class);
    View view;
    // For a view that is both a field and a click target, the untyped view is found first and
    // castView then checks its type. The same object then serves as the fragment field, the
    // listener host and the handle that unbind clears.
    view = Utils.findRequiredView(source, R.id.img_profile_container, "field 'mProfileImage' and method 'onProfilePicClicked'");
    target.mProfileImage = Utils.castView(view, R.id.img_profile_container, "field 'mProfileImage'", ImageView.class);
    viewProfileImage = view;
    view.setOnClickListener(new ProfilePicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_name_letter, "field 'mProfileName' and method 'onProfilePicClicked'");
    target.mProfileName = Utils.castView(view, R.id.txt_name_letter, "field 'mProfileName'", TextView.class);
    viewProfileName = view;
    view.setOnClickListener(new ProfilePicAltClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowButton' and method 'onFollowClicked'");
    target.mFollowButton = Utils.castView(view, R.id.btn_follow, "field 'mFollowButton'", Button.class);
    viewFollowButton = view;
    view.setOnClickListener(new FollowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_pic_change, "field 'mPicChangeBtn' and method 'onProfilePicClicked'");
    target.mPicChangeBtn = Utils.castView(view, R.id.btn_pic_change, "field 'mPicChangeBtn'", TextView.class);
    viewPicChange = view;
    view.setOnClickListener(new ProfilePicSecondaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'mEditProfileButton' and method 'onEditProfileClicked'");
    target.mEditProfileButton = Utils.castView(view, R.id.btn_edit_profile, "field 'mEditProfileButton'", Button.class);
    viewEditProfile = view;
    view.setOnClickListener(new ProfileEditClickListener(this, target));
    // Containers and images with no click method are only looked up and stored; they need no view*
    // field because unbind has no listener to remove from them.
    target.mEditProfileContainer = Utils.findRequiredViewAsType(source, R.id.edit_profile_container, "field 'mEditProfileContainer'", LinearLayout.class);
    target.mBannerChangeIconContainer = Utils.findRequiredViewAsType(source, R.id.img_banner_change_container, "field 'mBannerChangeIconContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_banner_change_icon, "field 'mBannerChangeIcons' and method 'onBannerChangeClicked'");
    target.mBannerChangeIcons = Utils.castView(view, R.id.img_banner_change_icon, "field 'mBannerChangeIcons'", ImageView.class);
    viewBannerChangeIcon = view;
    view.setOnClickListener(new BannerChangeClickListener(this, target));
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mBannerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_alert, "field 'mAlertImage' and method 'onEmailVerificationClicked'");
    target.mAlertImage = Utils.castView(view, R.id.img_alert, "field 'mAlertImage'", ImageView.class);
    viewAlert = view;
    view.setOnClickListener(new EmailVerificationClickListener(this, target));
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mCRPContainer = Utils.findRequiredViewAsType(source, R.id.crp_container, "field 'mCRPContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_earn_money, "field 'mCrpJoinButton' and method 'onCreatorRewardClicked'");
    target.mCrpJoinButton = Utils.castView(view, R.id.btn_earn_money, "field 'mCrpJoinButton'", Button.class);
    viewCrpJoin = view;
    view.setOnClickListener(new CreatorRewardClickListener(this, target));
    // The follower and following containers are click targets only. The fragment gets no field for
    // them, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.follower_container, "method 'onFollowerClicked'");
    viewFollowerContainer = view;
    view.setOnClickListener(new FollowerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.following_container, "method 'onFollowingClicked'");
    viewFollowingContainer = view;
    view.setOnClickListener(new FollowingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if a later step throws, the binding is still marked
    // as unbound.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that may be torn
    // down.
    target.mVideoCount = null;
    target.mProfileImage = null;
    target.mProfileName = null;
    target.mFollowButton = null;
    target.mPicChangeBtn = null;
    target.mEditProfileButton = null;
    target.mEditProfileContainer = null;
    target.mBannerChangeIconContainer = null;
    target.mBannerChangeIcons = null;
    target.mBannerImage = null;
    target.mAlertImage = null;
    target.mNestedScrollView = null;
    target.mCRPContainer = null;
    target.mCrpJoinButton = null;

    // Listeners are removed before the references are dropped. Each listener holds both this
    // binding and the fragment, so a view that outlived unbind would otherwise keep them
    // reachable.
    viewProfileImage.setOnClickListener(null);
    viewProfileImage = null;
    viewProfileName.setOnClickListener(null);
    viewProfileName = null;
    viewFollowButton.setOnClickListener(null);
    viewFollowButton = null;
    viewPicChange.setOnClickListener(null);
    viewPicChange = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewBannerChangeIcon.setOnClickListener(null);
    viewBannerChangeIcon = null;
    viewAlert.setOnClickListener(null);
    viewAlert = null;
    viewCrpJoin.setOnClickListener(null);
    viewCrpJoin = null;
    viewFollowerContainer.setOnClickListener(null);
    viewFollowerContainer = null;
    viewFollowingContainer.setOnClickListener(null);
    viewFollowingContainer = null;
  }
}
