/*
 * Concrete binding for a reply row. It maps eleven views into the base fields and, on each rebind,
 * copies the liked flag, like count, comment, time and username from the CommentItem inside the
 * current ListItemCommentMore into the row's views. Staleness is tracked in a long mask:
 * setReplyModel ORs in 0x1, invalidateAll sets 0x2, and executeBindings clears the mask under the
 * lock before writing any view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.widget.VideoTextView;

public class ListItemCommentReplyBindingImpl extends ListItemCommentReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.profile_pic_container, 7);
        sViewsWithIds.put(R.id.img_user, 8);
        sViewsWithIds.put(R.id.txt_name_letter, 9);
        // These five views are found by id rather than binding tag, and they fill slots 6 to 10.
        sViewsWithIds.put(R.id.view_line, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ListItemCommentReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 is the root layout, slots 1 to 5 are tagged views, and slots 6 to
        // 10 are the id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ListItemCommentReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot order: slot 4 becomes avatarIcon, slot 8 likeIcon and slot 10
        // lineBottom.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (VideoTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (VideoTextView) bindings[2]
            , (VideoTextView) bindings[3]
            , (VideoTextView) bindings[9]
            , (VideoTextView) bindings[1]
            , (android.view.View) bindings[10]
            );
        // Only views from the tagged slots 0 to 5 have their tags cleared. The id-mapped views
        // keep theirs.
        this.avatarIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText.setTag(null);
        this.agoTimeText.setTag(null);
        this.repliesCountText.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row starts with default values before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone covers every value.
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
        // 16 is the binding variable id of replyModel
        if (16 == variableId) {
            setReplyModel((tech.selrodor.videoediting.ui.model.ListItemCommentMore) variable);
        }
        else {
            // Any id other than 16 is refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyModel(@Nullable tech.selrodor.videoediting.ui.model.ListItemCommentMore ReplyModel) {
        this.mReplyModel = ReplyModel;
        synchronized (this) {
            // OR keeps a pending full rebind. The lock guards against executeBindings clearing the
            // mask at the same moment.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so changes inside it show up only after setReplyModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags set during the bind survive to the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        tech.selrodor.videoediting.ui.model.ListItemCommentMore replyModel = mReplyModel;
        java.lang.String replyModelCommentComment = null;
        boolean replyModelCommentIsCurrentUserLiked = false;
        long replyModelCommentLikeCount = 0;
        java.lang.String replyModelCommentAgoTime = null;
        java.lang.String replyModelCommentUsername = null;
        tech.selrodor.videoediting.network.response.CommentItem replyModelComment = null;

        // A null model or null comment leaves the strings null, liked false and the like count 0.
        // These values are then applied as they are.
        if ((dirtyFlags & 0x3L) != 0) {


                if (replyModel != null) {
                    // read replyModel.getComment()
                    replyModelComment = replyModel.getComment();
                }


                if (replyModelComment != null) {
                    // read replyModel.comment.comment
                    replyModelCommentComment = replyModelComment.getComment();
                    // read replyModel.comment.currentUserLiked
                    replyModelCommentIsCurrentUserLiked = replyModelComment.isCurrentUserLiked();
                    // read replyModel.comment.likeCount
                    replyModelCommentLikeCount = replyModelComment.getLikeCount();
                    // read replyModel.comment.agoTime
                    replyModelCommentAgoTime = replyModelComment.getAgoTime();
                    // read replyModel.comment.username
                    replyModelCommentUsername = replyModelComment.getUsername();
                }
        }
        // Example: a fresh binding given a model has mask 0x2 | 0x1 = 0x3, so every view is
        // written in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            tech.selrodor.videoediting.utils.BindingAdapters.setLiked(this.avatarIcon, replyModelCommentIsCurrentUserLiked);
            tech.selrodor.videoediting.utils.BindingAdapters.setLikeCount(this.likeCountText, replyModelCommentLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, replyModelCommentComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agoTimeText, replyModelCommentAgoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliesCountText, replyModelCommentUsername);
        }
    }
    /* flag mapping
        flag 0 (0x1L): replyModel
        flag 1 (0x2L): all
    flag mapping end*/
}
