/*
 * Holds typed references to the profile screen's views and the ProfileResponse bound to them.
 * ProfileBindingImpl finds the views, passes them through the constructor and fills the text views
 * when the profile changes. Callers read views through the public final fields and supply data
 * through setProfile, whose storing and refresh logic lives in the subclass. getProfile returns
 * whatever setProfile last stored, so it is null until setProfile runs.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import tech.selrodor.videoediting.widget.VideoTextView;

/**
 * Each view is a final field assigned once in the constructor, so the references never change for
 * the life of the binding.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView creatorRewardButton;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final VideoTextView picChangeButton;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final LinearLayout detailsCountContainer;
    @NonNull
    public final LinearLayout editProfileContainer;
    @NonNull
    public final LinearLayout followerContainer;
    @NonNull
    public final LinearLayout followingContainer;
    @NonNull
    public final FrameLayout profileFrame;
    @NonNull
    public final ImageView alertImage;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final FrameLayout bannerChangeContainer;
    @NonNull
    public final ImageView changeBannerIcon;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final LottieAnimationView creatorRewardAnimation;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout videosContainer;
    @NonNull
    public final VideoTextView bioText;
    @NonNull
    public final VideoTextView followerCountText;
    @NonNull
    public final VideoTextView followingCountText;
    @NonNull
    public final VideoTextView letterText;
    @NonNull
    public final VideoTextView handleText;
    @NonNull
    public final VideoTextView videoCountText;
    // variables
    @Bindable
    protected tech.selrodor.videoediting.network.response.ProfileResponse profile;
    /**
     * The views must arrive in exactly this order. Several parameters share a type, such as the
     * seven VideoTextViews and five ImageViews, so a swapped argument would still compile but
     * would wire the wrong view to a field.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView creatorRewardButton
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
        , VideoTextView picChangeButton
        , FrameLayout containerFrame
        , LinearLayout detailsCountContainer
        , LinearLayout editProfileContainer
        , LinearLayout followerContainer
        , LinearLayout followingContainer
        , FrameLayout profileFrame
        , ImageView alertImage
        , ImageView bannerImage
        , FrameLayout bannerChangeContainer
        , ImageView changeBannerIcon
        , ImageView profileImage
        , LottieAnimationView creatorRewardAnimation
        , NestedScrollView scrollView
        , FrameLayout videosContainer
        , VideoTextView bioText
        , VideoTextView followerCountText
        , VideoTextView followingCountText
        , VideoTextView letterText
        , VideoTextView handleText
        , VideoTextView videoCountText
    ) {
        // The local field count goes to ViewDataBinding before any view is stored.
        // ProfileBindingImpl passes 0, because it observes no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.creatorRewardButton = creatorRewardButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.picChangeButton = picChangeButton;
        this.containerFrame = containerFrame;
        this.detailsCountContainer = detailsCountContainer;
        this.editProfileContainer = editProfileContainer;
        this.followerContainer = followerContainer;
        this.followingContainer = followingContainer;
        this.profileFrame = profileFrame;
        this.alertImage = alertImage;
        this.bannerImage = bannerImage;
        this.bannerChangeContainer = bannerChangeContainer;
        this.changeBannerIcon = changeBannerIcon;
        this.profileImage = profileImage;
        this.creatorRewardAnimation = creatorRewardAnimation;
        this.scrollView = scrollView;
        this.videosContainer = videosContainer;
        this.bioText = bioText;
        this.followerCountText = followerCountText;
        this.followingCountText = followingCountText;
        this.letterText = letterText;
        this.handleText = handleText;
        this.videoCountText = videoCountText;
    }
    public abstract void setProfile(@Nullable tech.selrodor.videoediting.network.response.ProfileResponse Profile);
    @Nullable
    public tech.selrodor.videoediting.network.response.ProfileResponse getProfile() {
        // Returns the stored field as is, without starting any binding work.
        return profile;
    }
}
