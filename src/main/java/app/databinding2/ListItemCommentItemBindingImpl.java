/*
 * Concrete binding for a comment row. It maps ten views, assigns them to the base fields, and on
 * each rebind reads the CommentItem inside the current ListItemComment to set the like icon, like
 * count, comment, time and username texts, and the divider's visibility. Dirty state is a long
 * mask: setCommentItem ORs in 0x1, invalidateAll sets 0x2, and executeBindings takes and clears
 * the mask under the lock before applying values. The divider is hidden when the comment has
 * replies and shown otherwise.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.widget.VideoTextView;

public class ListItemCommentItemBindingImpl extends ListItemCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry ids rather than binding tags, so they fill slots 7, 8 and 9 of
        // the array.
        sViewsWithIds.put(R.id.profile_pic_container, 7);
        sViewsWithIds.put(R.id.img_user, 8);
        sViewsWithIds.put(R.id.txt_name_letter, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ListItemCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root layout, slots 1 to 6 hold tagged views, and slots 7 to 9
        // hold the id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListItemCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to constructor parameters in order, for example slot 5 to likeIcon, slot 8 to
        // userImage and slot 4 to divider.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (VideoTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (VideoTextView) bindings[2]
            , (VideoTextView) bindings[3]
            , (VideoTextView) bindings[9]
            , (VideoTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Tags are cleared only on views from tagged slots. The views in slots 7 to 9, found by
        // id, keep their tags.
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText.setTag(null);
        this.agoTimeText.setTag(null);
        this.usernameText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row shows default values even before setCommentItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone makes executeBindings
            // apply every value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the binding variable id of commentItem
        if (16 == variableId) {
            setCommentItem((tech.selrodor.videoediting.ui.model.ListItemComment) variable);
        }
        else {
            // Any id other than 16 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemComment CommentItem) {
        this.mCommentItem = CommentItem;
        synchronized (this) {
            // OR keeps a pending full rebind. The lock stops this update from racing with
            // executeBindings clearing the mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside the ListItemComment or its CommentItem appear only
        // after setCommentItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set while values are being applied
            // stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        tech.selrodor.videoediting.ui.model.ListItemComment commentItem = mCommentItem;
        java.lang.String commentItemCommentComment = null;
        boolean commentItemCommentIsCurrentUserLiked = false;
        long commentItemCommentLikeCount = 0;
        java.lang.String commentItemCommentAgoTime = null;
        java.lang.String commentItemCommentUsername = null;
        tech.selrodor.videoediting.network.response.CommentItem commentItemComment = null;
        int commentItemCommentRepliesCount = 0;
        boolean hasReplies = false;
        int dividerVisibility = 0;

        // Runs when either the item bit or the full-rebind bit is set. A null item or null comment
        // leaves the texts null, liked false, and the like and replies counts at 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (commentItem != null) {
                    // read commentItem.getComment()
                    commentItemComment = commentItem.getComment();
                }


                if (commentItemComment != null) {
                    // read commentItem.comment.comment
                    commentItemCommentComment = commentItemComment.getComment();
                    // read commentItem.comment.currentUserLiked
                    commentItemCommentIsCurrentUserLiked = commentItemComment.isCurrentUserLiked();
                    // read commentItem.comment.likeCount
                    commentItemCommentLikeCount = commentItemComment.getLikeCount();
                    // read commentItem.comment.agoTime
                    commentItemCommentAgoTime = commentItemComment.getAgoTime();
                    // read commentItem.comment.repliesCount
                    commentItemCommentRepliesCount = commentItemComment.getRepliesCount();
                    // read commentItem.comment.username
                    commentItemCommentUsername = commentItemComment.getUsername();
                }


                // read commentItem.comment.repliesCount > 0
                hasReplies = (commentItemCommentRepliesCount) > (0);
            // Bits 0x4 and 0x8 record which side of the replies test was taken. They are written
            // only into the local copy of the mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasReplies) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read commentItem.comment.repliesCount > 0 ? View.GONE : View.VISIBLE
                dividerVisibility = ((hasReplies) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Like state and like count go through the app's BindingAdapters, which decide how
            // they look. The texts use the library adapter, which leaves a view alone when its
            // text is unchanged.
            tech.selrodor.videoediting.utils.BindingAdapters.setLiked(this.likeIcon, commentItemCommentIsCurrentUserLiked);
            tech.selrodor.videoediting.utils.BindingAdapters.setLikeCount(this.likeCountText, commentItemCommentLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentItemCommentComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agoTimeText, commentItemCommentAgoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, commentItemCommentUsername);
            // Example: repliesCount 3 makes hasReplies true and the divider GONE. repliesCount 0,
            // or no comment at all, makes it VISIBLE.
            this.divider.setVisibility(dividerVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): commentItem
        flag 1 (0x2L): all
        flag 2 (0x4L): commentItem.comment.repliesCount > 0 is false
        flag 3 (0x8L): commentItem.comment.repliesCount > 0 is true
    flag mapping end*/
}
