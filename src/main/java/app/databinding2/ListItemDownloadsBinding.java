/*
 * Abstract binding for a download list row. It exposes a thumbnail, a progress frame, title and
 * status texts, the item layout and a divider as public final fields, and keeps two bindable
 * values: a ListItemDownloadTask and a DownloadProgressState. Static inflate methods create the
 * concrete binding from the downloads layout, and the task is supplied through setDownloadTask,
 * which a subclass implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemDownloadsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final VideoTextView titleText;
    @NonNull
    public final VideoTextView statusText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final View divider;

    /**
     * Holds the task that fills the row. It may be null.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemDownloadTask mDownloadTask;
    @Bindable
    protected tech.selrodor.videoediting.utils.DownloadProgressState mProgressState;

    /**
     * Each view is assigned once to a final field, in the order the concrete binding passes them.
     */
    protected ListItemDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView thumbnail, FrameLayout progressContainer,
                              VideoTextView titleText, VideoTextView statusText, LinearLayout itemLayout,
                              View divider
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.statusText = statusText;
        this.itemLayout = itemLayout;
        this.divider = divider;
    }

    public abstract void setDownloadTask(@Nullable tech.selrodor.videoediting.ui.model.ListItemDownloadTask downloadTask);

    @NonNull
    public static ListItemDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates R.layout.list_item_downloads and casts the result. root supplies layout
        // parameters, and attachToRoot decides whether the row is added to it.
        return (ListItemDownloadsBinding)ViewDataBinding.<ListItemDownloadsBinding>inflateInternal(inflater, R.layout.list_item_downloads, root, attachToRoot, dataBindingComponent);
    }
}
