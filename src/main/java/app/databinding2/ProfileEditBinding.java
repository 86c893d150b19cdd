/*
 * Base binding for the profile editing screen. It exposes the picture-change button, save button,
 * frame, profile image and name-letter view as final fields. It also holds a ProfileDetails model
 * that subclasses set and getModel returns. The name inputs are kept by the subclass, not here.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.ui.model.ProfileDetails;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final VideoTextView changePicButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final VideoTextView nameLetter;

  @Bindable
  protected ProfileDetails mModel;

  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoTextView changePicButton, Button saveButton, FrameLayout frame, ImageView profileImage,
      VideoTextView nameLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePicButton = changePicButton;
    this.saveButton = saveButton;
    this.frame = frame;
    this.profileImage = profileImage;
    this.nameLetter = nameLetter;
  }

  public abstract void setModel(@Nullable ProfileDetails model);

  @Nullable
  public ProfileDetails getModel() {
    // Returns the last model given to setModel, or null before any call.
    return mModel;
  }
}
