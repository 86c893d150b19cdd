/*
 * Abstract binding for a comment row. It exposes the like icon, user image, like count, profile
 * picture frame, comment text, time text, two username views and a divider as public final fields,
 * plus a bindable ListItemComment. The static inflate methods create the concrete binding from the
 * layout resource. setCommentItem, which a subclass implements, supplies the comment that fills
 * the row.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final VideoTextView likeCountText;
    @NonNull
    public final FrameLayout profilePicContainer;
    @NonNull
    public final VideoTextView commentText;
    @NonNull
    public final VideoTextView agoTimeText;
    @NonNull
    public final VideoTextView usernameLetterText;
    @NonNull
    public final VideoTextView usernameText;
    @NonNull
    public final View divider;

    /**
     * The subclass stores this in setCommentItem and reads it on every rebind. It may be null.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemComment mCommentItem;

    /**
     * Each view is assigned once to a final field, so a binding never switches views after
     * construction.
     */
    protected ListItemCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView likeIcon, ImageView userImage, VideoTextView likeCountText,
                              FrameLayout profilePicContainer, VideoTextView commentText,
                              VideoTextView agoTimeText, VideoTextView usernameText,
                              VideoTextView usernameLetterText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeIcon = likeIcon;
        this.userImage = userImage;
        this.likeCountText = likeCountText;
        this.profilePicContainer = profilePicContainer;
        this.commentText = commentText;
        this.agoTimeText = agoTimeText;
        this.usernameLetterText = usernameText;
        this.usernameText = usernameLetterText;
        this.divider = divider;
    }

    /**
     * Implementations store the item and schedule a rebind that refreshes the row's texts, like
     * state and divider.
     */
    public abstract void setCommentItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemComment commentItem);

    @NonNull
    public static ListItemCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates R.layout.list_item_comment_item and casts the result. root supplies layout
        // parameters, and attachToRoot decides whether the row is added to it.
        return (ListItemCommentItemBinding)ViewDataBinding.<ListItemCommentItemBinding>inflateInternal(inflater, R.layout.list_item_comment_item, root, attachToRoot, dataBindingComponent);
    }
}
