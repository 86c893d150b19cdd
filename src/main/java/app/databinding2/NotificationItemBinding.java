/*
 * Base binding for the notification row layout. It holds final references to the row's button,
 * image, root ConstraintLayout, three text views and divider view, plus the bindable
 * ListItemNotification. A subclass supplies the already-mapped views through the constructor and
 * implements setNotificationItem. The static inflate methods inflate list_item_notification and
 * return the binding object created for that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read by NotificationItemBindingImpl.executeBindings to
     * fill every view in the row.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemNotification mNotificationItem;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView time;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView body;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView title;
    @NonNull
    public final android.view.View viewHr;

    protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , ImageView image
        , androidx.constraintlayout.widget.ConstraintLayout root
        , tech.selrodor.videoediting.widget.VideoTextView time
        , tech.selrodor.videoediting.widget.VideoTextView body
        , tech.selrodor.videoediting.widget.VideoTextView title
        , android.view.View viewHr
        ) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // NotificationItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.root = root;
        this.time = time;
        this.body = body;
        this.title = title;
        this.viewHr = viewHr;
    }
    public abstract void setNotificationItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemNotification notificationItem);
    @NonNull
    public static NotificationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding made for it; the cast holds
        // only if list_item_notification binds to this class, and attachToRoot decides whether the
        // row is added to root.
        return (NotificationItemBinding) ViewDataBinding.inflateInternal(inflater, tech.selrodor.videoediting.R.layout.list_item_notification, root, attachToRoot, bindingComponent);
    }
}
