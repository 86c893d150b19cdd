/*
 * Shows a comment thread in a RecyclerView built from a mixed list of rows: top-level comments
 * (type 2), replies (type 15) and "view replies" links (type 14). onCreateViewHolder picks a
 * holder by type, and onBindViewHolder fills it through data binding, then loads the avatar or
 * initials and rebuilds the comment text with clickable user tags. User actions change the shared
 * row objects where needed and are reported as events on the injected EventBus; the adapter itself
 * neither loads nor removes rows. setDataSet only swaps the list reference and does not notify.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.event.EventBus;
import app.event.model.CommentLikeEvent;
import app.event.model.DeleteCommentEvent;
import app.event.model.OpenProfileEvent;
import app.event.model.ReplyToCommentEvent;
import app.event.model.UserTagClickedEvent;
import app.event.model.ViewRepliesEvent;
import app.databinding2.ListItemCommentItemBinding;
import app.databinding2.ListItemCommentReplyBinding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.ui.model.ListItemComment;
import tech.selrodor.videoediting.ui.model.ListItemCommentMore;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.tags.Range;
import tech.selrodor.videoediting.ui.tags.TagText;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.CommentOptionsDialog;
import tech.selrodor.videoediting.utils.Logger;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.StringUtils;
import tech.selrodor.videoediting.widget.VideoTextView;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held for Glide requests, the clipboard, toasts and the initials colour.
     */
    private Context context;

    /**
     * Set only when the constructor's context is an AppCompatActivity; the long-press options
     * dialog is shown through its fragment manager.
     */
    AppCompatActivity activity;

    /**
     * Rows shared with the holders: click handlers read and change these same objects by adapter
     * position, so positions here must match what the RecyclerView shows.
     */
    private ArrayList<ListItemType> items;

    /**
     * Filled by the app-wide injector in the constructor; each user action in the list is posted
     * here rather than handled by the adapter.
     */
    @Inject
    EventBus eventBus;

    public CommentsAdapter(Context context) {
        this.context = context;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        VideoEditApp
                .getInstance()
                .getConfig()
                .inject(this);
    }

    @Override
    public int
    getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataSet is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's own type code drives both holder creation and binding; the 0 returned for a
        // null list is never requested, because the count is then 0.
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type code decides the cast: type 2 must be a ListItemComment and type 15 a
        // ListItemCommentMore, otherwise the cast throws ClassCastException.
        switch (items.get(position).getType()) {
            case 2:
                ListItemComment commentItem = (ListItemComment) items.get(position);
                CommentHolder commentHolder = (CommentHolder) holder;
                bindCommentHolder(commentHolder, commentItem);
                // Comments pass userImage and usernameLetterText to the avatar helper, while
                // replies pass likeIcon and usernameText to the same helper.
                bindProfilePic(commentHolder.binding.userImage, commentHolder.binding.usernameLetterText, commentItem.getComment().getProfilePic(), commentItem.getComment().getUsername());
                bindCommentText(commentHolder, commentItem);
                break;
            case 15:
                ListItemCommentMore commentMore = (ListItemCommentMore) items.get(position);
                CommentReplyHolder commentReplyHolder = (CommentReplyHolder) holder;
                bindReplyHolder(commentReplyHolder, commentMore);
                bindProfilePic(commentReplyHolder.binding.likeIcon, commentReplyHolder.binding.usernameText, commentMore.getComment().getProfilePic(), commentMore.getComment().getUsername());
                // A reply shows its divider only at the end of a run of replies. For example, with
                // rows [comment, reply, reply, view-replies], the reply at 1 hides its line
                // because the next row is a reply, and the reply at 2 shows it. A reply in the
                // last row also shows it.
                if ((position + 1) < items.size()) {
                    if (!(items.get(position + 1) instanceof ListItemCommentMore)) {
                        commentReplyHolder
                                .mBottomLineView
                                .setVisibility(View.VISIBLE);
                    } else {
                        commentReplyHolder
                                .mBottomLineView
                                .setVisibility(View.GONE);
                    }
                } else {
                    commentReplyHolder
                            .mBottomLineView
                            .setVisibility(View.VISIBLE);
                }
                bindReplyText(commentReplyHolder, commentMore);
                break;
            // Type 14 rows carry no data to bind; their holder only reacts to taps.
            default:
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater
                .from(viewGroup.getContext());
        switch (viewType) {
            case 2:
                ListItemCommentItemBinding itemBinding = ListItemCommentItemBinding
                        .inflate(inflater, viewGroup, false);
                return new CommentHolder(itemBinding);
            case 15:
                ListItemCommentReplyBinding commentReplyBinding = ListItemCommentReplyBinding
                        .inflate(inflater, viewGroup, false);
                return new CommentReplyHolder(commentReplyBinding);
            case 14:
                View viewRepliesView = inflater
                        .inflate(R.layout.list_item_view_replies, viewGroup, false);
                return new ViewRepliesHolder(viewRepliesView);
            default:
                // Any type other than 2, 15 or 14 fails fast here, so a new row type needs a case
                // both here and in onBindViewHolder.
                throw new RuntimeException("View Type Not Supported");
        }
    }

    /**
     * Nothing is redrawn until the caller notifies the adapter, and later changes to the same list
     * object are seen directly by the holders.
     */
    public void setDataSet(ArrayList<ListItemType> items) {
        this.items = items;
    }

    /**
     * Wraps the reply's own comment object in a new comment row, so changes made through the
     * result also affect the reply's data.
     */
    private ListItemComment toCommentItem(ListItemCommentMore item) {
        return new ListItemComment(item.getComment());
    }

    /**
     * Holder for the "view replies" link; it binds no data and only reads the row before it when
     * tapped.
     */
    class ViewRepliesHolder extends RecyclerView.ViewHolder {

        ViewRepliesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onViewRepliesClicked() {
            // The "view replies" row follows the comment or reply it belongs to
            int position = getAdapterPosition() - 1;
            ListItemComment comment = null;
            // For a link at position 4 this reads row 3; nothing is posted if that row is neither
            // a comment nor a reply.
            if (items.size() > position) {
                if (items.get(position) instanceof ListItemComment) {
                    comment = (ListItemComment) items.get(position);
                    // A top-level comment becomes its own parent and is marked tagged, while a
                    // reply keeps its parent id and is marked untagged before the event carries
                    // it.
                    comment.getComment().setParentId(comment.getComment().getId());
                    comment.setTagged(true);
                } else if (items.get(position) instanceof ListItemCommentMore) {
                    comment = toCommentItem((ListItemCommentMore) items.get(position));
                    comment.setTagged(false);
                }
                if (comment != null) {
                    eventBus.post(new ViewRepliesEvent(comment));
                }
            }
        }
    }

    /**
     * Holder for a top-level comment; the ButterKnife fields and the data-binding object both
     * point into the same inflated layout.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        FrameLayout mProfilePicContainer;

        TextView mComment;

        ListItemCommentItemBinding binding;

        CommentHolder(@NonNull ListItemCommentItemBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
        }

        public void onProfileClicked() {
            // Each handler returns early while the row has no adapter position, so the list is
            // never indexed with NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ListItemComment commentItem = (ListItemComment) items.get(getAdapterPosition());
            eventBus
                    .post(new OpenProfileEvent(commentItem.getComment().getUserId()));
        }

        void onLikeClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ListItemComment commentItem = (ListItemComment) items.get(getAdapterPosition());
            // Toggles the like locally first. A comment with 10 likes that the user had already
            // liked becomes 9 and unliked; otherwise it becomes 11 and liked. The count is
            // computed from the old liked flag, so these two steps must stay in this order.
            long likeCount = commentItem.getComment().getLikeCount();
            commentItem
                    .getComment()
                    .setLikeCount(commentItem.getComment().isCurrentUserLiked() ? likeCount - 1 : likeCount + 1);
            commentItem
                    .getComment()
                    .setCurrentUserLiked(!commentItem.getComment().isCurrentUserLiked());
            // Rebinding shows the new count at once, and the CommentLikeEvent then carries the
            // already updated comment.
            bind(commentItem);
            eventBus
                    .post(new CommentLikeEvent(commentItem.getComment()));
        }

        boolean onLongClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            ListItemComment commentItem = (ListItemComment) items.get(getAdapterPosition());
            // The chosen option is applied to the row captured at press time, not re-read by
            // position when the option is picked.
            CommentOptionsDialog dialog = new CommentOptionsDialog();
            dialog.show(activity.getSupportFragmentManager(), "");
            dialog.setOnOptionClickListener(optionId -> {
                handleOption(commentItem, optionId);
            });
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        }

        /**
         * Option 1 requests a reply, 2 copies the text locally and 3 requests deletion; any other
         * id is ignored.
         */
        private void handleOption(ListItemComment commentItem, int optionId) {
            switch (optionId) {
                case 1:
                    eventBus
                            .post(new ReplyToCommentEvent(commentItem.getComment()));
                    break;
                case 2:
                    copyComment(commentItem);
                    break;
                case 3:
                    eventBus
                            .post(new DeleteCommentEvent(commentItem.getComment()));
                    break;
            }
        }

        public void bind(ListItemComment commentItem) {
            this.binding.setCommentItem(commentItem);
            // Applies the binding now instead of on the next frame, so a row rebound from a click
            // handler shows its new data immediately.
            this.binding.executePendingBindings();
        }

        /**
         * Copies the stored comment string, not the tag-stripped text shown in the row, as plain
         * text and confirms with a toast.
         */
        private void copyComment(ListItemComment commentItem) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String comment = commentItem.getComment().getComment();
            Logger.log("CommentsAdapter", comment);
            ClipData clip = ClipData.newPlainText("comment", comment);
            clipboard.setPrimaryClip(clip);
            MessageUtils.showToast(context, context.getString(R.string.copied));
        }
    }

    public class CommentReplyHolder extends RecyclerView.ViewHolder {
        View mBottomLineView;

        TextView mComment;

        private ListItemCommentReplyBinding binding;

        CommentReplyHolder(@NonNull ListItemCommentReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        void onLikeClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ListItemCommentMore commentItem = (ListItemCommentMore) items.get(getAdapterPosition());
            long likeCount = commentItem.getComment().getLikeCount();
            commentItem
                    .getComment()
                    .setLikeCount(commentItem.getComment().isCurrentUserLiked() ? likeCount - 1 : likeCount + 1);
            commentItem
                    .getComment()
                    .setCurrentUserLiked(!commentItem.getComment().isCurrentUserLiked());
            bind(commentItem);
            eventBus
                    .post(new CommentLikeEvent(commentItem.getComment()));
        }

        public void bind(ListItemCommentMore replyModel) {
            this.binding.setReplyModel(replyModel);
            this.binding.executePendingBindings();
        }
    }

    private void bindCommentHolder(CommentHolder commentHolder, ListItemComment commentItem) {
        commentHolder.bind(commentItem);
    }

    private void bindReplyHolder(CommentReplyHolder commentHolder, ListItemCommentMore commentItem) {
        commentHolder.bind(commentItem);
    }

    /**
     * Shows either the avatar image or a coloured initials badge, never both.
     */
    private void bindProfilePic(ImageView profilePic, VideoTextView initialLabel, String imageUrl, String title) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Initials are used only when there is no image URL but there is a name; "Video Maker"
        // gives "VM" and "Maker" gives "M". With neither, the image branch runs and ends on the
        // ic_person drawable, which is set as both placeholder and error.
        if (StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(title)) {
            profilePic.setVisibility(View.GONE);
            initialLabel.setVisibility(View.VISIBLE);
            String initials = title.substring(0, 1);
            String[] split = title.split(" ");
            // Only the second word counts, and an empty one is skipped: "Video  Maker" with a
            // double space splits into "Video", "", "Maker" and gives just "V".
            if (split.length > 1 && !split[1].isEmpty()) {
                initials += split[1].substring(0, 1);
            }
            // Tints the badge background with a colour that ColorUtils picks from the full name.
            initialLabel
                    .getBackground()
                    .setColorFilter(ColorUtils.getColorForName(context, title), PorterDuff.Mode.SRC_ATOP);
            initialLabel
                    .setText(initials);
        } else {
            // Both branches set visibility explicitly because holders are recycled between rows
            // with and without pictures.
            profilePic.setVisibility(View.VISIBLE);
            initialLabel.setVisibility(View.GONE);
            RequestBuilder<Drawable> builder = Glide
                    .with(context)
                    .load(imageUrl);
            builder
                    .apply(options);
            builder
                    .into(profilePic);
        }
    }

    /**
     * Text is set only for expanded comments; a collapsed one keeps whatever the view already
     * shows.
     */
    private void bindCommentText(CommentHolder commentHolder, ListItemComment commentItem) {
        String text;
        if (commentItem.isExpanded()) {
            text = commentItem.getComment().getComment();
            TagText tagText = TagText
                    .create(text);
            // Tagged user names are followed by a {!n!} marker
            tagText.findRanges("[^\\@]+(?=\\{!\\d!\\})");
            List<Range> ranges = tagText.getRanges();
            // The displayed text has every marker removed, and the ranges found on the marked text
            // are applied to it.
            TagText finalTagtext = TagText
                    .create(text.replaceAll("\\{!\\d!\\}", ""));
            finalTagtext.setRanges(ranges);
            finalTagtext.setTextColor(R.color.black);
            finalTagtext.setSpanColor(R.color.black);
            // Tagged users are passed in as span data; a tap posts UserTagClickedEvent only when
            // that data is a User with a non-empty id.
            finalTagtext.setData(commentItem
                    .getComment()
                    .getTaggedUsers()
                    .toArray());
            finalTagtext.attachTo(commentHolder.mComment, (input, range, data) -> {
                if (data instanceof User) {
                    User user = (User) data;
                    if (StringUtils.isNotEmpty(user.getId())) {
                        eventBus.post(new UserTagClickedEvent(user.getId()));
                    }
                }
            });
            commentHolder.mComment.setText(finalTagtext);
        }
    }

    /**
     * Same tag handling as bindCommentText, but for replies and gated on isLoaded instead of
     * isExpanded.
     */
    private void bindReplyText(CommentReplyHolder commentHolder, ListItemCommentMore commentItem) {
        String replyText;
        if (commentItem.isLoaded()) {
            replyText = commentItem.getComment().getComment();
            TagText tagText = TagText
                    .create(replyText);
            // Tagged user names are followed by a {!n!} marker
            tagText.findRanges("[^\\@]+(?=\\{!\\d!\\})");
            List<Range> ranges = tagText.getRanges();
            TagText finalTagtext = TagText
                    .create(replyText.replaceAll("\\{!\\d!\\}", ""));
            finalTagtext.setRanges(ranges);
            finalTagtext.setTextColor(R.color.black);
            finalTagtext.setSpanColor(R.color.black);
            finalTagtext.setData(commentItem.getComment().getTaggedUsers().toArray());
            finalTagtext.attachTo(commentHolder.mComment, (input, range, data) -> {
                if (data instanceof User) {
                    User user = (User) data;
                    if (StringUtils.isNotEmpty(user.getId())) {
                        eventBus.post(new UserTagClickedEvent(user.getId()));
                    }
                }
            });
            commentHolder.mComment.setText(finalTagtext);
        }
    }

}
