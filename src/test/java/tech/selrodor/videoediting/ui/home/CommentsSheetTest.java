/*
 * Tests CommentsBottomSheetFragment as a feed page opens it from its comment button, reusing
 * openFeedPage, await, nextStarted and the feed reference from VideoPageActionsTest. Helpers find
 * the sheet among the feed activity's fragments and fetch rows by adapter position after idling
 * the main looper. They type text one character at a time so each insert passes through the
 * input's listeners, and they query the server through ApiClient to confirm what a post, reply or
 * like stored. Tests cover listing, the empty state, replies, mentions, guest prompts, the reply
 * bar, likes with rollback, copy, delete and profile links.
 */
package tech.selrodor.videoediting.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.ui.videoListing.VideoPageActionsTest.await;
import static tech.selrodor.videoediting.ui.videoListing.VideoPageActionsTest.nextStarted;
import static tech.selrodor.videoediting.ui.videoListing.VideoPageActionsTest.openFeedPage;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import org.robolectric.shadows.ShadowToast;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.network.response.CommentItem;
import tech.selrodor.videoediting.network.response.CommentListResponseWrapper;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;
import tech.selrodor.videoediting.utils.CommentOptionsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.videoListing.VideoPageActionsTest;
import tech.selrodor.videoediting.ui.videoListing.VideoPlayerFragment;

/** The comments sheet a feed page opens from btn_comment, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommentsSheetTest {

  @BeforeClass
  public static void startServer() {
    StandInBackend.start();
  }

  /**
   * Set by openComments; tests pass it to nextStarted to read the intent the page started.
   */
  VideoPlayerFragment page;

  /** Opens the feed page of the video, taps its comment button and waits for the sheet's list. */
  CommentsBottomSheetFragment openComments(String videoId) {
    page = openFeedPage(videoId);
    page.getView().findViewById(R.id.btn_comment).performClick();
    // A one-element array lets the lambda below store the fragment it finds, since a lambda can
    // only capture effectively final locals.
    CommentsBottomSheetFragment[] sheet = new CommentsBottomSheetFragment[1];
    await(() -> {
      for (Fragment f : VideoPageActionsTest.feed.get().getSupportFragmentManager().getFragments()) {
        if (f instanceof CommentsBottomSheetFragment) {
          sheet[0] = (CommentsBottomSheetFragment) f;
        }
      }
      // The sheet counts as loaded once either the list or the empty-state image is visible.
      return sheet[0] != null && (sheet[0].mCommentsList.getVisibility() == View.VISIBLE
          || sheet[0].mCommentsImage.getVisibility() == View.VISIBLE);
    });
    return sheet[0];
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View row(CommentsBottomSheetFragment sheet, int position) {
    // Idling first lets pending binding and layout run; without it the view holder can be null and
    // the call throws.
    idle();
    return sheet.mCommentsList.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Item view types compared with the adapter's getItemViewType to tell a "view replies" row from
   * a reply row.
   */
  static final int VIEW_REPLIES = 14;
  static final int REPLY = 15;

  static String commentText(CommentsBottomSheetFragment sheet, int position) {
    return ((TextView) row(sheet, position).findViewById(R.id.txt_comment)).getText().toString();
  }

  @Test
  public void commentsListWithViewRepliesRow() {
    CommentsBottomSheetFragment sheet = openComments("1");
    assertEquals(View.VISIBLE, sheet.mCommentsList.getVisibility());
    assertEquals("Beautiful light!", commentText(sheet, 0));
    assertEquals(VIEW_REPLIES, sheet.adapter.getItemViewType(1));
  }

  @Test
  public void noCommentsShowsTheEmptyState() {
    CommentsBottomSheetFragment sheet = openComments("2");
    assertEquals(View.VISIBLE, sheet.mCommentsImage.getVisibility());
    assertEquals(View.GONE, sheet.mCommentsList.getVisibility());
  }

  @Test
  public void viewRepliesInsertsThemUnderTheirComment() {
    CommentsBottomSheetFragment sheet = openComments("1");
    row(sheet, 1).findViewById(R.id.txt_view_replies).performClick();
    await(() -> sheet.adapter.getItemViewType(1) == REPLY);
    assertEquals("Thank you @chen", commentText(sheet, 1));
  }

  /** Types text the way a keyboard does: each character at the cursor. */
  static void type(EditText input, String text) {
    for (char c : text.toCharArray()) {
      // Math.max turns a selection of -1, when there is no cursor, into insertion at the start.
      input.getText().insert(Math.max(input.getSelectionStart(), 0), String.valueOf(c));
      // Idling after each character lets work triggered by the text change, such as the mention
      // suggestions, run before the next character.
      idle();
    }
  }

  static void tap(View view, float x, float y) {
    // A down and an up at the same point 50 ms apart form a tap for views that react to touch
    // events; x and y are relative to the view.
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Long-presses the comment row and picks an option of CommentOptionsDialog (0 reply, 1 copy, 2 delete). */
  static void chooseOption(CommentsBottomSheetFragment sheet, int position, int option) {
    // The long press opens the options dialog, and idling lets that dialog fragment be added
    // before it is searched for.
    row(sheet, position).findViewById(R.id.comment_item_container).performLongClick();
    idle();
    for (Fragment f : sheet.getActivity().getSupportFragmentManager().getFragments()) {
      if (f instanceof CommentOptionsDialog) {
        ((AlertDialog) ((CommentOptionsDialog) f).getDialog()).getListView().performItemClick(null, option, option);
      }
    }
    idle();
  }

  /** The comments the server now holds for a video, or the replies to a comment. */
  static List<CommentItem> serverComments(String videoId, String commentId) {
    CommentsRequest request = new CommentsRequest();
    request.setVideoId(videoId);
    request.setCommentId(commentId);
    // Page 1 with up to 100 records brings the whole list back in one call.
    request.setPageNumber(1);
    request.setTotalRecord(100);
    // Collects the single answer; an error adds null, so callers streaming the result would then
    // fail with a NullPointerException.
    List<List<CommentItem>> answer = new ArrayList<>();
    ResponseCallback<CommentListResponseWrapper> callback = new ResponseCallback<CommentListResponseWrapper>() {
      @Override
      public void onSuccess(CommentListResponseWrapper data) {
        answer.add(data.getData().getData());
      }

      @Override
      public void onError(ResponseError error) {
        answer.add(null);
      }
    };
    // A null comment id asks for the video's top-level comments; any other id asks for that
    // comment's replies.
    if (commentId == null) {
      ApiClient.getInstance().fetchComments(request, callback);
    } else {
      ApiClient.getInstance().fetchReplies(request, callback);
    }
    await(() -> !answer.isEmpty());
    return answer.get(0);
  }

  @Test
  public void postCommentWithMentionOfASuggestedUser() {
    SignedInUser.logIn("chen", "5550103");
    CommentsBottomSheetFragment sheet = openComments("3");
    // The partial mention "@as" makes the suggestion list appear.
    type(sheet.mCommentEt, "Lovely @as");
    await(() -> sheet.mUserSuggestionContainer.getVisibility() == View.VISIBLE
        && sheet.mMentionList.getChildCount() > 0);
    View first = sheet.mMentionList.getChildAt(0);
    // Taps one pixel inside the first suggestion's corner; picking it replaces "@as" with "@asha"
    // plus a trailing space.
    tap(sheet.mMentionList, first.getLeft() + 1, first.getTop() + 1);
    assertEquals("Lovely @asha ", sheet.mCommentEt.getText().toString());

    sheet.mBtnSendComment.performClick();
    // The server's stored text differs from what the input showed, and its tagged users list names
    // user id "1" first.
    await(() -> serverComments("3", null).stream().anyMatch(c -> c.getComment().equals("Lovely @asha{!0!}")
        && "1".equals(c.getTaggedUsers().get(0).getId())));
    // The new comment is expected as the last row, displayed without the stored markers.
    await(() -> sheet.adapter.getItemCount() > 0
        && commentText(sheet, sheet.adapter.getItemCount() - 1).equals("Lovely @asha"));
    assertEquals("", sheet.mCommentEt.getText().toString());
  }

  @Test
  public void guestPostAsksForLogin() {
    CommentsBottomSheetFragment sheet = openComments("1");
    type(sheet.mCommentEt, "Hi");
    sheet.mBtnSendComment.performClick();
    // With no session, sending opens the login flow, tagged by its "source" extra.
    assertEquals("comment_post_click", nextStarted(page).getStringExtra("source"));
  }

  @Test
  public void replyBarCancelsWithItsCloseAndAReplyGoesUnderTheComment() {
    SignedInUser.logIn("ben", "5550102");
    CommentsBottomSheetFragment sheet = openComments("1");
    // Option 0 on the first comment opens the reply bar for its author.
    chooseOption(sheet, 0, 0);
    assertEquals(View.VISIBLE, sheet.mReplyContainer.getVisibility());
    assertEquals("Replying to chen", sheet.mReplyNameTxt.getText().toString());
    sheet.getView().findViewById(R.id.img_close_reply).performClick();
    assertEquals(View.GONE, sheet.mReplyContainer.getVisibility());
    assertFalse(sheet.isReplying);

    // Idling lets the cancelled state settle before the reply bar is opened again.
    idle();
    chooseOption(sheet, 0, 0);
    type(sheet.mCommentEt, "agreed");
    sheet.mBtnSendComment.performClick();
    // The reply is stored under comment "1" with the author's mention in front of the typed text.
    await(() -> serverComments("1", "1").stream().anyMatch(c -> c.getComment().equals("@chen{!0!} agreed")));
    assertEquals(View.GONE, sheet.mReplyContainer.getVisibility());
  }

  @Test
  public void commentHeartCountsAtOnceAndAFailedRequestRollsBack() {
    SignedInUser.logIn("chen", "5550103");
    CommentsBottomSheetFragment sheet = openComments("1");
    View heart = row(sheet, 0).findViewById(R.id.img_like_status);
    // Reading the starting state makes the test work either way: a heart that was not liked with
    // count 4 turns selected with 5, and a liked one with count 4 turns unselected with 3.
    boolean liked = heart.isSelected();
    long count = Long.parseLong(((TextView) row(sheet, 0).findViewById(R.id.like_count)).getText().toString());

    heart.performClick();
    assertEquals(!liked, row(sheet, 0).findViewById(R.id.img_like_status).isSelected());
    assertEquals(String.valueOf(liked ? count - 1 : count + 1),
        ((TextView) row(sheet, 0).findViewById(R.id.like_count)).getText().toString());
    // Waits until the server's copy of the first comment agrees with the flipped state.
    await(() -> serverComments("1", null).get(0).isCurrentUserLiked() != liked);

    // An invalid token makes the next like request fail on the server.
    VideoEditApp.getAppUtils().setAccessToken("expired-session");
    View again = row(sheet, 0).findViewById(R.id.img_like_status);
    again.performClick();
    // Read before the main looper runs again, or the refusal's rollback may already have come in.
    assertEquals(liked, again.isSelected());
    // After the refusal the heart returns to where it was before the second tap, the opposite of
    // the starting state.
    await(() -> row(sheet, 0).findViewById(R.id.img_like_status).isSelected() != liked);
  }

  @Test
  public void guestCommentHeartAsksForLogin() {
    CommentsBottomSheetFragment sheet = openComments("1");
    row(sheet, 0).findViewById(R.id.img_like_status).performClick();
    // A guest's tap on the heart opens login with its own source value instead of liking.
    assertEquals("comment_like_click", nextStarted(page).getStringExtra("source"));
  }

  @Test
  public void copyPutsTheCommentOnTheClipboard() {
    CommentsBottomSheetFragment sheet = openComments("1");
    // Option 1 copies the comment's text and confirms it with a toast.
    chooseOption(sheet, 0, 1);
    ClipboardManager clipboard = (ClipboardManager) page.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Beautiful light!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deleteShowsCommentReported() {
    CommentsBottomSheetFragment sheet = openComments("1");
    chooseOption(sheet, 0, 2);
    // The snackbar is looked up in the sheet's dialog window, where it is shown, not in the
    // activity's window.
    TextView snackbar = sheet.getDialog().getWindow().getDecorView()
        .findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals("Comment reported", snackbar.getText().toString());
  }

  @Test
  public void commentAvatarAndTaggedUserOpenTheirProfiles() {
    CommentsBottomSheetFragment sheet = openComments("1");
    row(sheet, 0).findViewById(R.id.profile_pic_container).performClick();
    idle();
    Intent profile = nextStarted(page);
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The first comment's author, shown by its avatar, is user "3".
    assertEquals("3", profile.getStringExtra("user_id"));

    row(sheet, 1).findViewById(R.id.txt_view_replies).performClick();
    await(() -> sheet.adapter.getItemViewType(1) == REPLY);
    TextView reply = row(sheet, 1).findViewById(R.id.txt_comment);
    Spanned text = (Spanned) reply.getText();
    // Invokes the first clickable span of the reply directly, as a tap on the mention would.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(reply);
    idle();
    assertEquals("3", nextStarted(page).getStringExtra("user_id"));
  }
}
