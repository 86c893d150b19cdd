/*
 * Binds a ProfileResponse to the profile layout. The constructor maps the layout's views into an
 * array and hands them to ProfileBinding, and setProfile records the new value and marks it dirty.
 * executeBindings later reads the first UserProfile and writes the bio, the follower and following
 * counts and the @-handle into their text views. The setters and executeBindings share a long of
 * dirty bits, guarded by synchronized(this): 0x1 means the profile changed and 0x2 means a full
 * redraw. The bits start at -1 with every bit set, so the first pass does all the work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

public class ProfileBindingImpl extends ProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 5 to 24 are found
     * by id. Slots 0 to 4 are absent here; they are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // variables
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.img_banner, 5);
        sViewsWithIds.put(R.id.img_banner_change_container, 6);
        sViewsWithIds.put(R.id.img_banner_change_icon, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.img_profile_container, 9);
        sViewsWithIds.put(R.id.txt_name_letter, 10);
        sViewsWithIds.put(R.id.btn_pic_change, 11);
        sViewsWithIds.put(R.id.crp_container, 12);
        sViewsWithIds.put(R.id.btn_creator_reward, 13);
        sViewsWithIds.put(R.id.magic_star, 14);
        sViewsWithIds.put(R.id.img_alert, 15);
        sViewsWithIds.put(R.id.details_count_container, 16);
        sViewsWithIds.put(R.id.follower_container, 17);
        sViewsWithIds.put(R.id.txt_video_count, 18);
        sViewsWithIds.put(R.id.following_container, 19);
        sViewsWithIds.put(R.id.edit_profile_container, 20);
        sViewsWithIds.put(R.id.btn_edit_profile, 21);
        sViewsWithIds.put(R.id.btn_earn_money, 22);
        sViewsWithIds.put(R.id.btn_follow, 23);
        sViewsWithIds.put(R.id.profile_videos_container, 24);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the dirty bits in one locked step. A setProfile arriving during this
        // pass therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String followerCountString = null;
        java.lang.String profileBio = null;
        java.lang.String followingCountString = null;
        java.util.ArrayList<tech.selrodor.videoediting.network.response.UserProfile> profileUserProfile = null;
        java.lang.String handle = null;
        int profileFollowingCount = 0;
        int profileFollowerCount = 0;
        // Reads the field once, so the whole pass works from one profile even if setProfile
        // replaces it meanwhile.
        tech.selrodor.videoediting.network.response.ProfileResponse profile = this.profile;
        tech.selrodor.videoediting.network.response.UserProfile profileUserProfileGet0 = null;

        // 0x3 is 0x1 | 0x2, so either a profile change or a full invalidate recomputes all four
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (profile != null) {
                    // read profile.userProfile
                    profileUserProfile = profile.getUserProfile();
                }

                // Only the first entry of userProfile is used. A null profile, a null list or an
                // empty list leaves every value at its default.
                if(profileUserProfile != null && !profileUserProfile.isEmpty()) {
                    // read profile.userProfile.get(0)
                    profileUserProfileGet0 = profileUserProfile.get(0);
                }


                // Without a first entry, bio and name stay null and both counts stay 0. String
                // concatenation then yields "0" for each count and "@null" for the handle. With
                // followerCount 120 and name "abc", the texts become "120" and "@abc".
                if (profileUserProfileGet0 != null) {
                    // read profile.userProfile.get(0).bio
                    profileBio = profileUserProfileGet0.getBio();
                    // read profile.userProfile.get(0).followerCount
                    profileFollowerCount = profileUserProfileGet0.getFollowerCount();
                    // read profile.userProfile.get(0).followingCount
                    profileFollowingCount = profileUserProfileGet0.getFollowingCount();
                    // read profile.userProfile.get(0).name
                    handle = profileUserProfileGet0.getName();
                }


                // read ("" + (profile.userProfile.get(0).followerCount))
                followerCountString = "" + profileFollowerCount;


                // read ("" + (profile.userProfile.get(0).followingCount))
                followingCountString = "" + profileFollowingCount;


                // read ("@" + (profile.userProfile.get(0).name))
                handle = "@" + handle;
        }
        // The view writes sit in a second, identical check, so every read finishes before any view
        // is touched. The bio goes through the app's BindingAdapters.setBio and the other texts
        // through TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x3L) != 0) {
            tech.selrodor.videoediting.utils.BindingAdapters.setBio(this.bioText, profileBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountText, followerCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCountText, followingCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleText, handle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit, including the initial -1, means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1. Nothing is skipped, because
                // 0x2 alone already passes the 0x3 checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2, the id that setProfile reports through
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable is
        // not part of this layout. An object of the wrong type for id 2 fails with a
        // ClassCastException.
        if (2 == variableId) {
            setProfile((tech.selrodor.videoediting.network.response.ProfileResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 25 slots, filled from the layout's tagged views and the
        // id table, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the id table puts in that slot. For example, slot 13
        // (btn_creator_reward) becomes creatorRewardButton, slot 22 (btn_earn_money) becomes
        // primaryButton, and slot 0 is the NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.FrameLayout) bindings[24]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[10]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[18]
            );
        // Clears the tags of the five views in slots 0 to 4 once mapping is done. The root then
        // receives the binding's own tag through setRootTag.
        this.scrollView.setTag(null);
        this.bioText.setTag(null);
        this.followerCountText.setTag(null);
        this.followingCountText.setTag(null);
        this.handleText.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the views show the current profile, even a null one, once
        // bindings run.
        invalidateAll();
    }
    @Override
    public void setProfile(@Nullable tech.selrodor.videoediting.network.response.ProfileResponse Profile) {
        this.profile = Profile;
        synchronized(this) {
            // ORs in 0x1 under the same lock that executeBindings uses, so a pending full
            // invalidate (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Announces variable id 2 to observers, then requestRebind asks for a later
        // executeBindings pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and there is no change to
        // react to.
        return false;
    }

}
