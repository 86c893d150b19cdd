/*
 * Shows a video's comments in a bottom sheet dialog, lets the user post comments or replies with
 * @-mentions, and reacts to like, reply, view-replies, tag and delete events. The video arrives
 * through the fragment arguments. Views are bound in onViewCreated, and onActivityCreated then
 * builds the mention editor, requests the first page of comments and wires up the suggestion list.
 * Each network call passes this fragment to a callback object. The package-visible methods
 * showComments, insertReplies, removeReplies, showUserSuggestions, onCommentAdded and
 * showEmptyState apply results to the views and to the shared comments list. Login prompts and
 * profile opening are handed to the host through CommentActionListener.
 */
package tech.selrodor.videoediting.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.cache.LoginChecker;
import app.model.ProfileUser;
import app.cache.AnalyticsTracker;
import app.network.api.ApiClient;
import app.event.model.BaseEvent;
import app.event.model.CommentLikeEvent;
import app.event.model.DeleteCommentEvent;
import app.event.model.ReplyToCommentEvent;
import app.event.model.UserTagClickedEvent;
import app.event.model.ViewRepliesEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.network.request.UserListRequest;
import tech.selrodor.videoediting.network.response.AddCommentResponse;
import tech.selrodor.videoediting.network.response.CommentItem;
import tech.selrodor.videoediting.network.response.CommentListResponseWrapper;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.network.response.UserListResponse;
import tech.selrodor.videoediting.ui.adapter.UserListAdapter;
import tech.selrodor.videoediting.ui.adapter.CommentsAdapter;
import tech.selrodor.videoediting.ui.mention.MentionEditor;
import tech.selrodor.videoediting.ui.mention.PageInfo;
import tech.selrodor.videoediting.ui.base.BaseBottomSheetFragment;
import tech.selrodor.videoediting.ui.model.ListItemComment;
import tech.selrodor.videoediting.ui.model.ListItemCommentMore;
import tech.selrodor.videoediting.ui.model.ListItemLoading;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.widget.RecyclerItemTouchListener;

/**
 * Bottom sheet to show comments.
 */
public class CommentsBottomSheetFragment extends BaseBottomSheetFragment {
    /**
     * The view binding assigns these view fields during onViewCreated and sets them back to null
     * in its unbind, so they can only be used between those two points.
     */
    ImageView mCommentsImage;
    RecyclerView mCommentsList;
    EditText mCommentEt;
    TextView mBtnSendComment;
    RecyclerView mMentionList;
    LinearLayout mUserSuggestionContainer;
    TextView mReplyNameTxt;
    LinearLayout mReplyContainer;
    CommentsAdapter adapter;
    /**
     * Backing list handed to the adapter; showComments replaces it with a new list, while
     * insertReplies and removeReplies edit it in place.
     */
    @Nullable
    private ArrayList<ListItemType> comments;
    private MentionEditor mentionEditor;
    /**
     * Read from the arguments in onCreate; loading, posting, user search and analytics all read
     * its video id.
     */
    @Nullable
    private ListItemVideo video;
    /**
     * Set in onAttach only when the host context implements CommentActionListener; while it is
     * null, login prompts and profile opening are skipped.
     */
    @Nullable
    private CommentActionListener listener;
    private UserListAdapter mentionAdapter;
    /**
     * The last comment whose replies were requested; loadReplies copies its reply count and depth
     * onto an untagged parent before replacing it.
     */
    ListItemComment currentParent;
    /*
     * 0-index based.
     */
    int pageNumber;
    /**
     * Reply mode: startReply sets both fields and onCloseReplyClicked clears them. While both are
     * set, posts carry replyTo's id and analytics log the type reply.
     */
    boolean isReplying;
    CommentItem replyTo;

    /**
     * The video is stored under the same key that onCreate reads back, so a fragment the system
     * recreates keeps it.
     */
    public static CommentsBottomSheetFragment newInstance(ListItemVideo video) {
        Bundle args = new Bundle();
        args.putParcelable("video_details", video);
        CommentsBottomSheetFragment fragment = new CommentsBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The comment text and its mentions are left as they are; only the reply target and the reply
     * banner are cleared.
     */
    public void onCloseReplyClicked() {
        isReplying = false;
        replyTo = null;
        mReplyContainer.setVisibility(View.GONE);
    }

    /**
     * Posting needs a logged-in user; otherwise the host is asked to start login, with this action
     * name.
     */
    public void onCommentAddCLicked() {
        if (LoginChecker.getInstance().isLoggedIn()) {
            postComment();
        } else {
            requireLogin("comment_post_click");
        }
    }

    public void onCloseClicked() {
        dismiss();
    }

    /**
     * Handler for comment EditText.
     *
     * @param editable Editable
     */
    public void onCommentEntered(Editable editable) {
        // This runs after every text change; empty text hides the send button and also closes the
        // mention suggestions.
        if (editable.toString().length() > 0) {
            mBtnSendComment.setVisibility(View.VISIBLE);
        } else {
            mBtnSendComment.setVisibility(View.GONE);
            setSuggestionsVisible(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // here.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            video = getArguments().getParcelable("video_details");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears the window background so that only the sheet layout's own background is drawn;
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setupCommentsAdapter uses mCommentsList.
        ButterKnife.bind(this, view);
        setupCommentsAdapter();
        if (getDialog() != null) {
            // This runs once the dialog is shown and the sheet has its measured height. A peek
            // height equal to that height makes the collapsed state show the whole sheet, and the
            // layout request applies the change.
            getDialog().setOnShowListener(dialog -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet =
                        d.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout =
                        (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior behavior =
                        BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();
            });
            if (getDialog().getWindow() != null) {
                // Resize mode shrinks the window when the keyboard opens, so the comment input
                // stays above the keyboard.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    @Override
    protected void initViews() {
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so the bound views and the adapter already exist. The
        // mention editor is built before the suggestion list because the list's click handler adds
        // mentions to it.
        super.onActivityCreated(savedInstanceState);
        setupMentionEditor();
        loadComments();
        setupMentionList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommentActionListener) {
            listener = (CommentActionListener) context;
        }
    }

    /**
     * The search key is the mention query passed in to searchUsers, sent together with the video
     * id.
     */
    private UserListRequest buildUserSearchRequest(String tag) {
        UserListRequest request = new UserListRequest();
        request.setSearchKey(tag);
        request.setVideoId(video.getVideoId());
        return request;
    }

    private void setupCommentsAdapter() {
        adapter = new CommentsAdapter(getActivity());
        mCommentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentsList.setHasFixedSize(true);
        // Starts empty so the adapter has a non-null data set before the first page arrives.
        comments = new ArrayList<>();
        adapter.setDataSet(comments);
        mCommentsList.setAdapter(adapter);
    }

    private void setupMentionEditor() {
        if (this.getActivity() != null) {
            // Skipped when there is no activity, which leaves mentionEditor null. The editor's
            // query callback goes to searchUsers and its state callback to setSuggestionsVisible.
            MentionEditor.Builder builder = new MentionEditor.Builder(
                    this.getActivity(),
                    mCommentEt);
            builder.setHighlightColor(R.color.black);
            builder.setMaxLength(30);
            builder.setOnMentionQueryListener(this::searchUsers);
            builder.setOnMentionStateListener(this::setSuggestionsVisible);
            mentionEditor = builder.build();
        }
    }

    private void loadComments() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // When offline, a no-network dialog is shown instead and nothing is requested.
                DialogUtils.showLoader((AppCompatActivity) getActivity(),
                        getString(R.string.loading));
                CommentsRequest request = new CommentsRequest();
                request.setVideoId(video.getVideoId());
                // The request page is pageNumber + 1, so pageNumber 0 asks for page 1, with up to
                // 15 records per page.
                request.setPageNumber(pageNumber + 1);
                request.setTotalRecord(15);
                ApiClient.getInstance().fetchComments(request, new CommentListCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    private void setupMentionList() {
        mMentionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mentionAdapter = new UserListAdapter(getActivity());
        mMentionList.setAdapter(mentionAdapter);
        // Tapping a suggestion hides the list. When the row holds a user, that user is wrapped in
        // a ProfileUser and handed to the mention editor.
        mMentionList.addOnItemTouchListener(
                new RecyclerItemTouchListener(getActivity(), (view, position) -> {
                    User user = mentionAdapter.getItem(position).getUser();
                    setSuggestionsVisible(false);
                    if (null != user) {
                        ProfileUser profileUser = new ProfileUser();
                        profileUser.setUser(user);
                        mentionEditor.addMention(profileUser);
                    }
                }));
    }

    void setSuggestionsVisible(boolean visible) {
        if (visible) {
            mUserSuggestionContainer.setVisibility(View.VISIBLE);
        } else {
            mUserSuggestionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The response itself is not read: pageNumber goes back to 0 and the first page is fetched
     * again.
     */
    void onCommentAdded(AddCommentResponse response) {
        pageNumber = 0;
        loadComments();
    }

    private void postComment() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                Bundle params = new Bundle();
                params.putString("type", "comment");
                // The analytics type starts as comment and is overwritten with reply, together
                // with the target comment id, only in reply mode.
                if (isReplying && replyTo != null) {
                    params.putString("type", "reply");
                    params.putString("comment_id", replyTo.getId());
                }
                params.putString("video_id", video.getVideoId());
                AnalyticsTracker.getInstance().logEvent("CommentPostClick", params);
                DialogUtils.showLoader((AppCompatActivity) getActivity(),
                        getString(R.string.loading));
                CommentsRequest request = buildCommentRequest();
                ApiClient.getInstance().addComment(request, new AddCommentCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    private CommentsRequest buildCommentRequest() {
        CommentsRequest request = new CommentsRequest();
        request.setVideoId(video.getVideoId());
        List<PageInfo> mentions = mentionEditor.getMentions();
        // Only mentions that are ProfileUser instances become tagged users; when there are no
        // mentions, the tagged list is left unset.
        if (mentions != null && mentions.size() > 0) {
            List<User> taggedUsers = new ArrayList<>();
            for (PageInfo pageInfo : mentions) {
                if (pageInfo instanceof ProfileUser) {
                    taggedUsers.add(((ProfileUser) pageInfo).getUser());
                }
            }
            request.setTaggedUsers(taggedUsers);
        }
        // A reply carries the id of the comment being answered.
        if (isReplying && replyTo != null) {
            request.setCommentId(replyTo.getId());
        }
        request.setComment(buildCommentText());
        return request;
    }

    private String buildCommentText() {
        List<PageInfo> mentions = mentionEditor.getMentions();
        StringBuilder sb = new StringBuilder(mCommentEt.getText().toString().trim());
        if (mentions != null && mentions.size() > 0) {
            // Each mention i is marked by inserting {!i!} into the trimmed text at offset
            // getPages() + getPage(). Going from the last mention to the first means each
            // insertion only shifts text after it, so earlier offsets stay valid when mentions are
            // kept in text order. For example, mentions at offsets 0 and 8 get {!1!} at 8 first,
            // then {!0!} at 0.
            for (int i = mentions.size() - 1; i >= 0; i--) {
                ProfileUser profileUser = (ProfileUser) mentions.get(i);
                sb.insert(profileUser.getPages() + profileUser.getPage(), "{!" + i + "!}");
            }
            return sb.toString();
        } else {
            return sb.toString();
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof ViewRepliesEvent) {
            loadReplies(((ViewRepliesEvent) event).getData());
        } else if (event instanceof CommentLikeEvent) {
            CommentLikeEvent commentLikeEvent = (CommentLikeEvent) event;
            CommentItem comment = commentLikeEvent.getData();
            if (comment != null) {
                if (!comment.isCurrentUserLiked()) {
                    unlikeComment(commentLikeEvent);
                } else {
                    likeComment(commentLikeEvent);
                }
            }
        } else if (event instanceof ReplyToCommentEvent) {
            startReply(((ReplyToCommentEvent) event).getData());
        } else if (event instanceof UserTagClickedEvent) {
            dismiss();
            UserTagClickedEvent e = (UserTagClickedEvent) event;
            if (listener != null) {
                listener.onOpenUserProfile(e.getData());
            }
        } else if (event instanceof DeleteCommentEvent) {
            // A delete event only shows the reported message; the list is not changed here.
            DeleteCommentEvent e = (DeleteCommentEvent) event;
            if (getView() != null) {
                MessageUtils.showSnackbarMessage(getView(),
                        getString(R.string.comment_reported));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void startReply(CommentItem comment) {
        // Builds a User from the comment author's fields so that the reply starts with that author
        // mentioned.
        replyTo = comment;
        String name = comment.getUsername();
        String id = comment.getUserId();
        String username = comment.getUniqueUserName();
        User user = new User();
        user.setUsername(username);
        user.setName(name);
        user.setId(id);
        setSuggestionsVisible(false);
        // The field is emptied, then filled with @username, and the cursor is moved to the end.
        // For username ann the text becomes @ann with the cursor at 4. The mention is added once
        // that text is in place.
        mCommentEt.setText("");
        ProfileUser profileUser = new ProfileUser();
        profileUser.setUser(user);
        mCommentEt.setText("@" + user.getUsername());
        mCommentEt.requestFocus();
        mCommentEt.setSelection(mCommentEt.getText().toString().length());
        mentionEditor.addMention(profileUser);
        mReplyContainer.setVisibility(View.VISIBLE);
        mReplyNameTxt.setText(getString(R.string.replying_to_s, comment.getUniqueUserName()));
        isReplying = true;
    }

    /**
     * Does nothing when no listener is attached; the string names the action that needed login.
     */
    private void requireLogin(String string) {
        if (listener != null) {
            listener.onLoginRequired(string);
        }
    }

    private void likeComment(CommentLikeEvent e) {
        if (getActivity() != null) {
            // Checks run in order: attached, logged in, online. A failed login check passes the
            // action name to the host, and an offline check shows a dialog.
            if (LoginChecker.getInstance().isLoggedIn()) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    Bundle params = new Bundle();
                    params.putString("type", "comment");
                    if (isReplying && replyTo != null) {
                        params.putString("type", "reply");
                        params.putString("comment_id", replyTo.getId());
                    }
                    params.putString("video_id", video.getVideoId());
                    AnalyticsTracker.getInstance().logEvent("CommentLikeClick", params);
                    ApiClient.getInstance().postComment(buildCommentIdRequest(e.getData().getId()),
                            new UnlikeRollbackCallback(this, e));
                } else {
                    DialogUtils.showNoNetworkDialog(getActivity());
                }
            } else {
                requireLogin("comment_like_click");
            }
        }
    }

    private void unlikeComment(CommentLikeEvent e) {
        if (getActivity() != null) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    Bundle params = new Bundle();
                    params.putString("type", "comment");
                    if (isReplying && replyTo != null) {
                        params.putString("type", "reply");
                        params.putString("comment_id", replyTo.getId());
                    }
                    params.putString("video_id", video.getVideoId());
                    AnalyticsTracker.getInstance().logEvent("CommentUnLikeClick", params);
                    // Unliking sends the same id-only request as liking, through deleteComment.
                    ApiClient.getInstance().deleteComment(buildCommentIdRequest(e.getData().getId()),
                            new LikeRollbackCallback(this, e));
                } else {
                    DialogUtils.showNoNetworkDialog(getActivity());
                }
            } else {
                requireLogin("comment_unlike_click");
            }
        }
    }

    /**
     * A request that carries only a comment id, shared by like and unlike.
     */
    private CommentsRequest buildCommentIdRequest(String id) {
        CommentsRequest request = new CommentsRequest();
        request.setCommentId(id);
        return request;
    }

    /**
     * Hides the empty-state image, builds a new item list from the server comments and gives it to
     * the adapter before a full redraw.
     */
    void showComments(List<CommentItem> comments) {
        mCommentsImage.setVisibility(View.GONE);
        mCommentsList.setVisibility(View.VISIBLE);
        this.comments = ListItemComment.toListItems(comments);
        adapter.setDataSet(this.comments);

        adapter.notifyDataSetChanged();
    }

    private void loadReplies(ListItemComment parent) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader((AppCompatActivity) getActivity(),
                        getString(R.string.loading));
                CommentsRequest request = new CommentsRequest();
                // For an untagged parent, the reply count and depth stored on the previous parent
                // are copied over, so the page requested below follows that stored depth.
                if (!parent.isTagged() && currentParent != null) {
                    parent.setReplyCount(currentParent.getReplyCount());
                    parent.setDepth(currentParent.getDepth());
                }
                currentParent = parent;
                request.setVideoId(video.getVideoId());
                request.setTotalRecord(10);
                // Replies are fetched by the parent's parentId, ten per page, and the page is
                // depth + 1: depth 0 asks for page 1, depth 2 for page 3.
                request.setCommentId(parent.getComment().getParentId());
                request.setPageNumber(parent.getDepth() + 1);
                ApiClient.getInstance()
                        .fetchReplies(request, new CommentPageCallback(this, parent));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    void removeReplies(ListItemComment parent) {
        // Once the comment whose id equals parent's parentId has been passed, notMatched turns
        // true and every later ListItemLoading item is removed. Items before that comment are
        // kept, and nothing is removed if no comment matches.
        boolean notMatched = false;
        Iterator<ListItemType> iterator = comments.iterator();
        while (iterator.hasNext()) {
            ListItemType commentListItem = iterator.next();
            if (!(commentListItem instanceof ListItemComment)
                    || !((ListItemComment) commentListItem).getComment().getId()
                    .equals(parent.getComment().getParentId())) {
                if (notMatched && commentListItem instanceof ListItemLoading) {
                    iterator.remove();
                }
            } else {
                notMatched = true;
            }
        }
    }

    void insertReplies(@Nullable CommentListResponseWrapper responseWrapper,
                               ListItemComment parent) {
        // First finds the row of the comment whose id equals parent's parentId.
        int index = 0;
        while (index < comments.size()) {
            ListItemType listItemType = comments.get(index);
            if (!(listItemType instanceof ListItemComment)
                    || !((ListItemComment) listItemType).getComment().getId()
                    .equals(parent.getComment().getParentId())) {
                index++;
                continue;
            }
            // For an untagged parent, the index steps over the ListItemCommentMore rows that
            // follow. It ends on the last of them, or on the comment itself if none follow. A
            // tagged parent keeps the comment's own index.
            if (!parent.isTagged()) {
                // Move to the last reply already listed under the parent.
                do {
                    index++;
                } while (index < comments.size() && comments.get(index) instanceof ListItemCommentMore);
                index--;
            }
            break;
        }
        if (responseWrapper != null && responseWrapper.getData() != null
                && responseWrapper.getData().getData() != null) {
            List<CommentItem> replies = responseWrapper.getData().getData();
            // Each reply goes one row below the previous one, so server order is kept. For
            // example, with [A, r1, r2, B] and an untagged parent on A, the index is 2 and replies
            // r3 and r4 land at 3 and 4, giving [A, r1, r2, r3, r4, B]. A tagged parent would put
            // them at 1 and 2 instead.
            for (CommentItem reply : replies) {
                index++;
                ListItemCommentMore more = new ListItemCommentMore(reply);
                // Replies that already list tagged users are marked as loaded.
                if (reply.getTaggedUsers() != null && reply.getTaggedUsers().size() > 0) {
                    more.setLoaded(true);
                }
                comments.add(index, more);
            }
        }
    }

    private void searchUsers(String tag) {
        if (getActivity() != null) {
            // When offline, the query is dropped without any dialog.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                UserListRequest userListRequest = buildUserSearchRequest(tag);
                ApiClient.getInstance().fetchUserList(userListRequest, new UserListCallback(this, tag));
            }
        }
    }

    /**
     * Rebuilds the suggestions for this query: the old rows are cleared, the filter is set to the
     * tag, and each user is wrapped as a ProfileUser. The list is then shown and redrawn.
     */
    void showUserSuggestions(UserListResponse userListResponse, String tag) {
        List<User> userList = userListResponse.getData();
        List<ProfileUser> pageInfos = new ArrayList<>(userList.size());
        for (User user : userList) {
            ProfileUser profileUser = new ProfileUser();
            profileUser.setUser(user);
            pageInfos.add(profileUser);
        }

        mentionAdapter.clear();
        mentionAdapter.setFilter(tag);
        mentionAdapter.addItems(pageInfos);
        setSuggestionsVisible(true);
        mentionAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the image in place of the list; showComments reverses this.
     */
    final void showEmptyState() {
        mCommentsImage.setVisibility(View.VISIBLE);
        mCommentsList.setVisibility(View.GONE);
    }

    /**
     * Host callbacks, taken from the context in onAttach.
     */
    public interface CommentActionListener {
        void onLoginRequired(String action);

        void onOpenUserProfile(String id);
    }
}
