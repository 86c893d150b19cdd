/*
 * Shows one notification in a list row: title, body, creation time, image and an optional action
 * button, all read from ListItemNotification.getNotification(). setNotificationItem stores the
 * item, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock and, if either is set, reads the five notification strings
 * and pushes them to the views, hiding the button when its text is empty. A null item or null
 * notification leaves every string null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;

public class NotificationItemBindingImpl extends NotificationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider in slot 6 is found by view ID; slots 0 to 5 come from the layout's
        // binding tags, which is why those six views get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.view_hr, 6);
    }

    public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, numbered 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 5 button, 1 image, 0 root, 4 time, 3 body, 2 title, 6 divider; these casts
        // must match the tag numbers in the layout.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.button.setTag(null);
        this.image.setTag(null);
        this.root.setTag(null);
        this.time.setTag(null);
        this.body.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds even with no item; the -1 field initializer has
        // already run and is overwritten.
        invalidateAll();
    }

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
            // True while any bit is set, including after construction and before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is this layout's ID for notificationItem and matches the notifyPropertyChanged(8) call
        // in the setter.
        if (8 == variableId) {
            setNotificationItem((tech.selrodor.videoediting.ui.model.ListItemNotification) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemNotification notificationItem) {
        this.mNotificationItem = notificationItem;
        synchronized(this) {
            // Taken under the lock that executeBindings snapshots with, so the bit cannot be lost
            // between its read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
        java.lang.String notificationItemNotificationButtonText = null;
        tech.selrodor.videoediting.ui.model.ListItemNotification notificationItem = this.mNotificationItem;
        java.lang.String notificationItemNotificationImageUrl = null;
        int buttonVisibilityValue = 0;
        java.lang.String notificationItemNotificationTitle = null;
        java.lang.String notificationItemNotificationBody = null;
        java.lang.String notificationItemNotificationCreatedAt = null;
        tech.selrodor.videoediting.network.response.PushNotification notificationItemNotification = null;
        boolean notificationItemNotificationButtonTextEmptyViewVisibleViewGone = false;

        // Runs on either bit; with nothing dirty the method changes no view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notificationItem != null) {
                    // read notificationItem.notification
                    notificationItemNotification = notificationItem.getNotification();
                }
                // All five strings are read together so the views below get one consistent
                // snapshot of the notification.
                if (notificationItemNotification != null) {
                    // read notificationItem.notification.imageUrl
                    notificationItemNotificationImageUrl = notificationItemNotification.getImageUrl();
                    // read notificationItem.notification.createdAt
                    notificationItemNotificationCreatedAt = notificationItemNotification.getCreatedAt();
                    // read notificationItem.notification.title
                    notificationItemNotificationTitle = notificationItemNotification.getTitle();
                    // read notificationItem.notification.body
                    notificationItemNotificationBody = notificationItemNotification.getBody();
                    // read notificationItem.notification.buttonText
                    notificationItemNotificationButtonText = notificationItemNotification.getButtonText();
                }


                // read TextUtils.isEmpty(notificationItem.notification.buttonText)
                notificationItemNotificationButtonTextEmptyViewVisibleViewGone = android.text.TextUtils.isEmpty(notificationItemNotificationButtonText);
            if((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty treats null and "" alike: for example, a button text of "" or
                // a null notification gives GONE, while "Open" gives VISIBLE.
                if(notificationItemNotificationButtonTextEmptyViewVisibleViewGone) {
                        // The 0x4 and 0x8 bits are set on the local copy only and are never tested
                        // later.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(notificationItem.notification.buttonText) ? View.GONE : View.VISIBLE
                buttonVisibilityValue = ((notificationItemNotificationButtonTextEmptyViewVisibleViewGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button's text is set even when the button is hidden, so it never keeps a value
            // from an earlier item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, notificationItemNotificationButtonText);
            this.button.setVisibility(buttonVisibilityValue);
            // loadImage and setDateText are the app's binding adapters; they receive null when the
            // notification or its fields are missing.
            tech.selrodor.videoediting.utils.BindingAdapters.loadImage(this.image, notificationItemNotificationImageUrl);
            tech.selrodor.videoediting.utils.BindingAdapters.setDateText(this.time, notificationItemNotificationCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, notificationItemNotificationBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationItemNotificationTitle);
        }
    }
}
