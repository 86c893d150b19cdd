/*
 * Connects CommentsBottomSheetFragment to its layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and routes clicks and text changes to the fragment's handler
 * methods. Views that get a listener are also kept here, so unbind can detach those listeners
 * after nulling every fragment field. A second call to unbind throws.
 */
package tech.selrodor.videoediting.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class CommentsBottomSheetFragment_ViewBinding implements Unbinder {
  private CommentsBottomSheetFragment target;

  private View commentInput;

  private TextWatcher commentTextWatcher;

  private View sendButton;

  private View closeReplyButton;

  private View closeButton;

  @UiThread
  public CommentsBottomSheetFragment_ViewBinding(final CommentsBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws with the quoted field or method name when the id is missing or the view has
    // the wrong type.
    target.mCommentsImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mCommentsImage'", ImageView.class);
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.list_comments, "field 'mCommentsList'", RecyclerView.class);
    // The comment field is both stored and watched. Only afterTextChanged forwards, so
    // onCommentEntered sees the text as it stands after each edit.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'mCommentEt' and method 'onCommentEntered'");
    target.mCommentEt = Utils.castView(view, R.id.et_comment, "field 'mCommentEt'", EditText.class);
    commentInput = view;
    commentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCommentEntered(p0);
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnSendComment' and method 'onCommentAddCLicked'");
    target.mBtnSendComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnSendComment'", TextView.class);
    sendButton = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap triggers one post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentAddCLicked();
      }
    });
    target.mMentionList = Utils.findRequiredViewAsType(source, R.id.mentions_list, "field 'mMentionList'", RecyclerView.class);
    target.mUserSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.mentions_list_layout, "field 'mUserSuggestionContainer'", LinearLayout.class);
    target.mReplyNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_reply_name, "field 'mReplyNameTxt'", TextView.class);
    target.mReplyContainer = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mReplyContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_reply, "method 'onCloseReplyClicked'");
    closeReplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseReplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsBottomSheetFragment target = this.target;
    // target doubles as the bound flag. Because it is cleared first, a second unbind fails with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentsImage = null;
    target.mCommentsList = null;
    target.mCommentEt = null;
    target.mBtnSendComment = null;
    target.mMentionList = null;
    target.mUserSuggestionContainer = null;
    target.mReplyNameTxt = null;
    target.mReplyContainer = null;

    ((TextView) commentInput).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentInput = null;
    // Clearing the listeners stops these views from calling the fragment's handlers after its
    // fields have been nulled.
    sendButton.setOnClickListener(null);
    sendButton = null;
    closeReplyButton.setOnClickListener(null);
    closeReplyButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
