/*
 * Comment row (type code 2) wrapping a CommentItem plus display state: tagged and expanded flags,
 * a nesting depth and a reply count, all false or 0 until set. toListItems turns a list of
 * comments into rows and puts a ListItemLoading placeholder after each comment that has replies.
 */
package tech.selrodor.videoediting.ui.model;

import java.util.ArrayList;
import java.util.List;

import tech.selrodor.videoediting.network.response.CommentItem;

public class ListItemComment implements ListItemType {

    private boolean tagged;
    private boolean expanded;
    private CommentItem comment;
    private int depth;
    private int replyCount;

    public ListItemComment(CommentItem comment) {
        this.comment = comment;
    }

    public CommentItem getComment() {
        return comment;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isTagged() {
        return tagged;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Returns null, not an empty list, when comments is null or empty. Example: [A with 2 replies,
     * B with 0] gives [A, loading, B], so the list grows past its initial capacity of 2. A null
     * element throws NullPointerException.
     */
    public static ArrayList<ListItemType> toListItems(List<CommentItem> comments) {
        ArrayList<ListItemType> items = null;
        if (comments != null && comments.size() > 0) {
            items = new ArrayList<>(comments.size());
            for (CommentItem comment : comments) {
                ListItemComment item = new ListItemComment(comment);
                // Only expanded is set here, for comments with at least one tagged user. tagged,
                // depth and replyCount keep their defaults.
                if (comment.getTaggedUsers() != null && comment.getTaggedUsers().size() > 0) {
                    item.setExpanded(true);
                }
                items.add(item);
                if (comment.getRepliesCount() > 0) {
                    items.add(new ListItemLoading());
                }
            }
        }
        return items;
    }

    public int getDepth() {
        return depth;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
