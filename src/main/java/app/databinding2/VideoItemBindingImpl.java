/*
 * Fills a video row from a VideoResponse: the profile picture, the audio name, the creator name
 * with a trailing marker, and a count of the response's videos. setVideoResponse stores the
 * response, sets dirty bit 0x2 and schedules a rebind; invalidateAll sets 0x4; setListItem only
 * stores its value. executeBindings snapshots and clears the bits under the lock and, when 0x2 or
 * 0x4 is set, derives the four values and applies them to the profile image and three text views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

public class VideoItemBindingImpl extends VideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 10 are found by view ID; slots 0 to 4 come from binding tags in the layout,
        // and only those five views get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.audio_control_container, 5);
        sViewsWithIds.put(R.id.btn_play_pause, 6);
        sViewsWithIds.put(R.id.music_pbar, 7);
        sViewsWithIds.put(R.id.btn_add_fav, 8);
        sViewsWithIds.put(R.id.video_grid_container, 9);
        sViewsWithIds.put(R.id.create_video, 10);
    }
    /**
     * The root and the video count text are kept privately because the base class has no fields
     * for them.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final tech.selrodor.videoediting.widget.VideoTextView mboundView4;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, numbered 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (ImageView) bindings[1]
            , (com.rd.veuisdk.ui.CircleProgressBarView) bindings[7]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.profileImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (tech.selrodor.videoediting.widget.VideoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.audioName.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit here; 0x2 belongs to videoResponse.
                mDirtyFlags = 0x4L;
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
        // 6 selects listItem and 12 selects videoResponse; any other ID returns false.
        if (6 == variableId) {
            setListItem((tech.selrodor.videoediting.ui.model.ListItemVideo) variable);
        }
        else if (12 == variableId) {
            setVideoResponse((tech.selrodor.videoediting.network.response.VideoResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemVideo listItem) {
        // Stores the item without setting a dirty bit, so it triggers no rebind, and
        // executeBindings never reads it.
        this.mListItem = listItem;
    }
    @Override
    public void setVideoResponse(@Nullable tech.selrodor.videoediting.network.response.VideoResponse videoResponse) {
        this.mVideoResponse = videoResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 12 matches the variable ID that setVariable routes to this setter.
        notifyPropertyChanged(12);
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
        java.util.List<tech.selrodor.videoediting.network.response.VideoItem> videoResponseVideos = null;
        android.content.res.Resources mboundView4Resources = null;
        java.lang.String videoCountText = null;
        java.lang.String videoResponseProfilePic = null;
        java.lang.String videoResponseCreatedUserNameVideoCountString = null;
        tech.selrodor.videoediting.network.response.VideoResponse videoResponse = this.mVideoResponse;
        java.lang.String videoResponseAudioName = null;
        java.lang.String videoResponseCreatedUserName = null;
        int videoResponseVideosSize = 0;

        // Mask 0x6 covers the videoResponse bit and the full-invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null response leaves the picture, names and video list null.
                if (videoResponse != null) {
                    // read videoResponse.profilePic
                    videoResponseProfilePic = videoResponse.getProfilePic();
                    // read videoResponse.createdUserName
                    videoResponseCreatedUserName = videoResponse.getCreatedUserName();
                    // read videoResponse.audioName
                    videoResponseAudioName = videoResponse.getAudioName();
                    // read videoResponse.data
                    videoResponseVideos = videoResponse.getData();
                }
                // read videoResponse.createdUserName + ' >'
                videoResponseCreatedUserNameVideoCountString = (videoResponseCreatedUserName) + (" >");


                // read videoResponse.data.size()
                videoResponseVideosSize = videoResponseVideos != null ? videoResponseVideos.size() : 0;


                // read @string/video_count
                mboundView4Resources = mboundView4.getResources();
                // Example: a response named sam with three videos gives the user text "sam >" and
                // video_count formatted with 3; a null response or list gives a count of 0, and
                // the name text becomes "null >" because Java string concatenation writes a null
                // reference as the text null.
                videoCountText = mboundView4Resources.getString(R.string.video_count, videoResponseVideosSize);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views update together whenever bit 0x2 or 0x4 was set.
            tech.selrodor.videoediting.utils.BindingAdapters.loadImage(this.profileImage, videoResponseProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, videoCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioName, videoResponseAudioName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, videoResponseCreatedUserNameVideoCountString);
        }
    }
}
