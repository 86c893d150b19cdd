/*
 * Abstract binding for a comment reply row. It exposes avatar and like icons, a like count, two
 * line views, a profile picture frame, and comment, time, username and replies-count texts as
 * public final fields, plus a bindable ListItemCommentMore. The static inflate methods build the
 * concrete binding from the reply layout. setReplyModel, which a subclass implements, supplies the
 * reply to show.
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

public abstract class ListItemCommentReplyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final VideoTextView likeCountText;
    @NonNull
    public final View line;
    @NonNull
    public final FrameLayout profilePicContainer;
    @NonNull
    public final VideoTextView commentText;
    @NonNull
    public final VideoTextView agoTimeText;
    @NonNull
    public final VideoTextView usernameText;
    @NonNull
    public final VideoTextView repliesCountText;
    @NonNull
    public final View lineBottom;

    /**
     * The subclass stores this in setReplyModel and reads it when rebinding. It may be null.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemCommentMore mReplyModel;

    /**
     * Views arrive in the positions the subclass picks from its bindings array, and each is
     * assigned once to a final field.
     */
    protected ListItemCommentReplyBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ImageView avatarIcon,
                                          ImageView likeIcon, VideoTextView likeCountText, View line,
                                          FrameLayout profilePicContainer, VideoTextView commentText,
                                          VideoTextView agoTimeText, VideoTextView usernameText,
                                          VideoTextView repliesCountText, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.line = line;
        this.profilePicContainer = profilePicContainer;
        this.commentText = commentText;
        this.agoTimeText = agoTimeText;
        this.usernameText = usernameText;
        this.repliesCountText = repliesCountText;
        this.lineBottom = viewLine;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setReplyModel(@Nullable tech.selrodor.videoediting.ui.model.ListItemCommentMore replyModel);

    @NonNull
    public static ListItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates R.layout.list_item_comment_reply and casts the result. root supplies layout
        // parameters, and attachToRoot decides whether the row is added to it.
        return (ListItemCommentReplyBinding)ViewDataBinding.<ListItemCommentReplyBinding>inflateInternal(inflater, R.layout.list_item_comment_reply, root, attachToRoot, dataBindingComponent);
    }
}
