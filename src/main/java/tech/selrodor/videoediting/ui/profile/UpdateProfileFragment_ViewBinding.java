/*
 * Binds UpdateProfileFragment's avatar image and initials view by id and attaches debouncing click
 * listeners to them and to the save and picture-change buttons. unbind clears the two fields and
 * all four listeners, and it throws if the binding was already unbound.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class UpdateProfileFragment_ViewBinding implements Unbinder {
  private UpdateProfileFragment target;

  private View viewProfileImage;

  private View viewProfileName;

  private View viewSave;

  private View viewPicChange;

  @UiThread
  public UpdateProfileFragment_ViewBinding(final UpdateProfileFragment target, View source) {
    this.target = target;

    View view;
    // The avatar image, the initials view and the picture-change button each get a listener that
    // calls onProfilePicClicked, which cancels the edit; only the save button reaches
    // onSaveClicked.
    view = Utils.findRequiredView(source, R.id.img_profile_container, "field 'mProfileImage' and method 'onProfilePicClicked'");
    target.mProfileImage = Utils.castView(view, R.id.img_profile_container, "field 'mProfileImage'", ImageView.class);
    viewProfileImage = view;
    view.setOnClickListener(new UpdateProfilePicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_name_letter, "field 'mProfileName' and method 'onProfilePicClicked'");
    target.mProfileName = Utils.castView(view, R.id.txt_name_letter, "field 'mProfileName'", TextView.class);
    viewProfileName = view;
    view.setOnClickListener(new ProfileNameClickListener(this, target));
    // The save and picture-change views are looked up only to carry listeners, so the fragment has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    viewSave = view;
    view.setOnClickListener(new SaveProfileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_pic_change, "method 'onProfilePicClicked'");
    viewPicChange = view;
    view.setOnClickListener(new PicChangeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProfileFragment target = this.target;
    // target doubles as the unbound flag, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImage = null;
    target.mProfileName = null;

    viewProfileImage.setOnClickListener(null);
    viewProfileImage = null;
    viewProfileName.setOnClickListener(null);
    viewProfileName = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPicChange.setOnClickListener(null);
    viewPicChange = null;
  }
}
