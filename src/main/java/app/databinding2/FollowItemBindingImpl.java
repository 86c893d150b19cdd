/*
 * Fills one follower list row from a ListItemFollowers: the name text, and a follow button whose
 * visibility, label and follow-state styling come from the item's two following flags.
 * setFollowerItem stores the item, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets
 * bit 0x2 instead. executeBindings snapshots and clears the bits under the instance lock, reads
 * the item once and pushes every value to the views whenever either bit is set. The constructor
 * maps the views and calls invalidateAll, so the first pass binds the row even if no item was ever
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.R;

public class FollowItemBindingImpl extends ListItemFollowerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 6 are found by view ID; slots 0 to 2 come from binding tags in the layout,
        // and only those three views get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.img_profile_container, 3);
        sViewsWithIds.put(R.id.img_user, 4);
        sViewsWithIds.put(R.id.txt_name_letter, 5);
        sViewsWithIds.put(R.id.view_hr, 6);
    }

    public FollowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FollowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Tags are cleared once mapping is done so the binding markers don't stay on the views.
        this.followButton.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 means the item changed and 0x2 means full invalidate; bits 0x4 to 0x20 are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable ID of followerItem and is also the property ID that setFollowerItem
        // passes to notifyPropertyChanged.
        if (5 == variableId) {
            setFollowerItem((tech.selrodor.videoediting.ui.model.ListItemFollowers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollowerItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemFollowers followerItem) {
        this.followerItem = followerItem;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings uses for its snapshot means
            // a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that followerItem changed; requestRebind then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean followerItemIsFollowed1 = false;
        java.lang.String followerItemFollowersName = null;
        int followButtonVisibilityValue = 0;
        java.lang.String followButtonText = null;
        // Read once into a local so the whole pass works from one item even if the setter runs
        // meanwhile.
        tech.selrodor.videoediting.ui.model.ListItemFollowers followerItem = this.followerItem;
        boolean followerItemIsFollowing2 = false;
        boolean followerItemIsFollowing = false;
        tech.selrodor.videoediting.network.response.Followers followerItemFollowers = null;

        // True after either the setter or invalidateAll; a null item leaves isFollowing false and
        // the followers null.
        if ((dirtyFlags & 0x3L) != 0) {
            if(followerItem != null) {
                // read followerItem.isFollowing
                followerItemIsFollowing = followerItem.isFollowing();
                // read followerItem.followers
                followerItemFollowers = followerItem.getFollowers();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The 0x4 and 0x8 branch bits go into the local copy only, and no later test reads
                // them.
                if(followerItemIsFollowing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read followerItem.isFollowing ? View.GONE : View.VISIBLE
                followButtonVisibilityValue = ((followerItemIsFollowing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // isFollowing true gives GONE and false gives VISIBLE; without followers, isFollowed
            // stays false and the name stays null, so the label becomes follow and the name text
            // is set to null.
            if(followerItemFollowers != null) {
                // read followerItem.followers.isFollowed
                followerItemIsFollowing2 = followerItemFollowers.isFollowed();
                // read followerItem.followers.name
                followerItemFollowersName = followerItemFollowers.getName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(followerItemIsFollowing2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read followerItem.followers.isFollowed
                followerItemIsFollowed1 = followerItemIsFollowing2;


            // Example: followers.isFollowed true gives the un_follow string and false gives
            // follow; the string is looked up through the button's own Resources.
            if (followerItemIsFollowing2) {
                android.content.res.Resources followButtonResolveResources = followButton.getResources();
                followButtonText = followButtonResolveResources.getString(R.string.un_follow);
            }
            else {
                android.content.res.Resources followButtonResolveResources1 = followButton.getResources();
                followButtonText = followButtonResolveResources1.getString(R.string.follow);
            }
        }
        // All four view updates run together whenever bit 0x1 or 0x2 was set, and setFollowState
        // gets the same isFollowed value that picked the label.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setVisibility(followButtonVisibilityValue);
            tech.selrodor.videoediting.utils.BindingAdapters.setFollowState(this.followButton, followerItemIsFollowed1);
            TextViewBindingAdapter.setText(this.nameText, followerItemFollowersName);
        }
    }
}
