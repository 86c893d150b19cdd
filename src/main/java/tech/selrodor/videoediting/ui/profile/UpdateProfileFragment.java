/*
 * Shows an edit screen for a user profile passed in through the arguments and reports the outcome
 * to the hosting context. newInstance stores the UserProfile under "profile_data" and onCreate
 * reads it back. onCreateView inflates a data-bound layout, and onViewCreated binds the avatar
 * views through ButterKnife. onActivityCreated turns the profile into a ProfileDetails model,
 * hands it to the data binding and draws the avatar. Save calls onProfileSaved and the avatar
 * clicks call onEditCancelled on the listener found in onAttach; both then pop the activity's
 * fragment back stack.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.databinding2.ProfileEditBinding;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.UserProfile;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ProfileDetails;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class UpdateProfileFragment extends BaseFragment2 {
  /**
   * Profile read from the arguments. It stays null if none were supplied, and then
   * onActivityCreated skips populating the screen.
   */
  private UserProfile profile;


  /**
   * Data binding for the inflated layout; its model is the ProfileDetails that onSaveClicked
   * reports.
   */
  private ProfileEditBinding binding;

  /**
   * Host callback, set in onAttach only when the context implements ProfileUpdateListener. While
   * it is null, both click handlers do nothing, not even pop the back stack.
   */
  private ProfileUpdateListener listener;

  /**
   * Set by UpdateProfileFragment_ViewBinding during onViewCreated. After bindProfile, exactly one
   * of these two views is visible.
   */
  ImageView mProfileImage;

  TextView mProfileName;

  public static UpdateProfileFragment newInstance(UserProfile profile) {
    Bundle args = new Bundle();
    UpdateProfileFragment fragment = new UpdateProfileFragment();
    args.putParcelable("profile_data", profile);
    fragment.setArguments(args);
    return fragment;
  }

  private void bindProfile(ProfileDetails details) {
    // Returns early when detached, because getActivity supplies the context for both the colour
    // lookup and Glide below.
    if (getActivity() == null) {
      return;
    }

    String imageUrl = details.getImageUrl();

    String profileName = details.getName();

    // Initials are shown only when there is no image URL but there is a name; every other case,
    // including both being empty, takes the image branch.
    if (StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(profileName)) {
      mProfileImage.setVisibility(View.GONE);
      mProfileName.setVisibility(View.VISIBLE);

      // Initials: first letter of the name, plus the first letter of the second word if present
      String fName = profileName.substring(0, 1);

      // Splitting on one or more spaces treats a run of spaces as one separator. For example, "Ada
      // Lovelace" gives ["Ada", "Lovelace"] and the initials "AL", while "Ada" alone gives "A".
      String[] s = profileName.split(" +");

      String initials = s.length > 1 ? fName + s[1].substring(0, 1) : fName;
      // SRC_ATOP tints the background drawable with a colour picked for this name while keeping
      // the drawable's own shape.
      mProfileName.getBackground().setColorFilter(ColorUtils.getColorForName(getActivity(), profileName), PorterDuff.Mode.SRC_ATOP);
      mProfileName.setText(initials);

    } else {
      mProfileImage.setVisibility(View.VISIBLE);
      mProfileName.setVisibility(View.GONE);
      // Glide shows ic_person while loading and on failure, crops the result to a circle, and with
      // DiskCacheStrategy.RESOURCE caches the transformed image on disk.
      RequestOptions options =
        new RequestOptions().placeholder(R.drawable.ic_person).error(R.drawable.ic_person)
          .circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
      RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(imageUrl);
      requestBuilder.apply(options);
      requestBuilder.into(mProfileImage);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onViewCreated, so both the data binding and the ButterKnife fields exist when the
    // avatar is drawn.
    if (this.profile != null) {
      ProfileDetails model = toViewModel(this.profile);
      this.binding.setModel(model);
      displayProfile(model);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ProfileUpdateListener) {
      this.listener = (ProfileUpdateListener) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Cast back from the Parcelable that newInstance stored under the same key.
      this.profile = (UserProfile) getArguments().getParcelable("profile_data");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated through DataBindingUtil so that the layout's binding object is available for
    // setModel and getModel.
    this.binding = (ProfileEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_update_profile, container, false);
    return this.binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // binding is null if onCreateView never ran.
    if (this.binding != null) {
      this.binding.unbind();
    }
    super.onDestroy();
  }

  /**
   * Acts as cancel: it tells the listener the edit was cancelled and then leaves the screen by
   * popping the back stack.
   */
  public void onProfilePicClicked() {
    if (this.listener != null) {
      this.listener.onEditCancelled();
      // The callback runs first, so the listener is notified while this fragment is still on the
      // back stack.
      if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
        getActivity().getSupportFragmentManager().popBackStack();
      }
    }
  }

  public void onSaveClicked() {
    if ((this.listener != null) && (this.binding) != null) {
      // Reports whatever model the binding holds, which is the object set in onActivityCreated
      // only when a profile was supplied.
      ProfileDetails profileDetails = this.binding.getModel();
      this.listener.onProfileSaved(profileDetails);
      if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
        getActivity().getSupportFragmentManager().popBackStack();
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  public void displayProfile(ProfileDetails model) {
    bindProfile(model);
  }

  /**
   * Copies only the bio, name and image URL into a fresh view model.
   */
  private ProfileDetails toViewModel(UserProfile profile) {
    ProfileDetails profileDetails = new ProfileDetails();

    profileDetails.setDescription(profile.getBio());

    profileDetails.setName(profile.getName());

    profileDetails.setImageUrl(profile.getImageUrl());

    return profileDetails;
  }

  @Override
  protected void initViews() {
  }


  /**
   * Implemented by the hosting context; each method is called just before this fragment pops the
   * back stack.
   */
  public interface ProfileUpdateListener {
    void onProfileSaved(ProfileDetails details);

    void onEditCancelled();
  }
}
