/*
 * Binds one download row: a ListItemDownloadTask supplies the thumbnail URL, title, description
 * and a progress code, and the progress code picks which of three status views is shown.
 * setDownloadTask stores the task, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x4. executeBindings reads the task and writes every view whenever either bit is
 * present. The second variable, a DownloadProgressState, is stored but not read during binding.
 * Views from mapBindings are split between ListItemDownloadsBinding and private fields in this
 * class.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemDownloadTask;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.BindingAdapters;
import tech.selrodor.videoediting.utils.DownloadProgressState;

public class ListItemDownloadBindingImpl extends ListItemDownloadsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 9 are resolved from these ids; slots 0 to 6 are found by the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_download, 7);
        sViewsWithIds.put(R.id.video_meta_container, 8);
        sViewsWithIds.put(R.id.view_line, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final tech.selrodor.videoediting.widget.VideoTextView statusText2;
    /**
     * Starts with every bit set, so the row is pending before the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ListItemDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order must match the superclass constructor. Slot 6 is the thumbnail, as the
        // setTag call below confirms, and slot 7 is the view with the progress_download id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[5]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Tags were only needed to locate views in mapBindings, so each one is cleared once its
        // view is stored.
        this.thumbnail.setTag(null);
        // Slots 0 to 3 are kept in this class rather than the superclass; slot 0 is the row's root
        // layout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.statusText2 = (tech.selrodor.videoediting.widget.VideoTextView) bindings[3];
        this.statusText2.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 10 goes to setDownloadTask and id 20 to setVideoListHandler; any other id is refused
        // with false.
        if (10 == variableId) {
            setDownloadTask((ListItemDownloadTask) variable);
        }
        else if (20 == variableId) {
            setVideoListHandler((DownloadProgressState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadTask(@Nullable tech.selrodor.videoediting.ui.model.ListItemDownloadTask DownloadTask) {
        this.mDownloadTask = DownloadTask;
        // Setting bit 0x1 under the lock makes the next executeBindings refresh every view, since
        // all of them are guarded by the 0x5 mask.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 10 before scheduling the rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the progress state only. No dirty bit is set and no rebind is requested, so changing
     * this value alone does not refresh the row.
     */
    public void setVideoListHandler(@Nullable tech.selrodor.videoediting.utils.DownloadProgressState VideoListHandler) {
        this.mProgressState = VideoListHandler;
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
        // The task is read once into a local, so every view in this pass comes from the same
        // object even if the setter runs meanwhile.
        tech.selrodor.videoediting.ui.model.ListItemDownloadTask downloadTask = mDownloadTask;
        boolean progressIsZero = false;
        boolean progressIsOne = false;
        boolean progressIsTwo = false;
        ListItemVideo video = null;
        int downloadProgress = 0;
        java.lang.String videoVideoTitle = null;
        java.lang.String videoVideoDescription = null;
        java.lang.String videoThumbnailUrl = null;
        int progressZeroVisibility = 0;
        int progressOneVisibility = 0;
        int progressTwoVisibility = 0;

        // 0x5 combines the setter bit 0x1 and the invalidateAll bit 0x4; with neither bit set, no
        // view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null task leaves progress at 0 and every string null, so the row shows empty
                // texts, gets a null thumbnail URL, and shows statusText2.
                if (downloadTask != null) {
                    // read downloadTask.video
                    video = downloadTask.getVideo();
                    // read downloadTask.progress
                    downloadProgress = downloadTask.getProgress();
                }

                if (video != null) {
                    // read downloadTask.video.description
                    videoVideoDescription = video.getDescription();
                    // read downloadTask.video.thumbnailUrl
                    videoThumbnailUrl = video.getThumbnailUrl();
                    // read downloadTask.video.title
                    videoVideoTitle = video.getTitle();
                }

                // At most one of the three tests can pass; a progress outside 0 to 2, such as 3,
                // hides all three status views.
                progressIsOne = downloadProgress == 1;
                progressIsTwo = downloadProgress == 2;
                progressIsZero = downloadProgress == 0;
            if((dirtyFlags & 0x5L) != 0) {
                if(progressIsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(progressIsTwo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(progressIsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // For example, progress 1 makes statusIcon VISIBLE while progressBar and
                // statusText2 are GONE, so the hidden views take no layout space.
                progressOneVisibility = progressIsOne ? View.VISIBLE : View.GONE;
                progressTwoVisibility = progressIsTwo ? View.VISIBLE : View.GONE;
                progressZeroVisibility = progressIsZero ? View.VISIBLE : View.GONE;
        }
        // Uses the same 0x5 mask, so views are written only after a task change or a full
        // invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes the URL, which may be null, to the app's image loader for the thumbnail.
            BindingAdapters.loadImage(this.thumbnail, videoThumbnailUrl);
            // Progress 2 shows the progress bar, 1 the status icon and 0 the secondary status
            // text.
            this.progressBar.setVisibility(progressTwoVisibility);
            this.statusIcon.setVisibility(progressOneVisibility);
            this.statusText2.setVisibility(progressZeroVisibility);
            // statusText receives the video's description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoVideoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, videoVideoDescription);
        }
    }
}
