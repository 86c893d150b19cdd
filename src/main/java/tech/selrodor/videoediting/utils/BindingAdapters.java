package tech.selrodor.videoediting.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import tech.selrodor.videoediting.R;

/**
 * The binding adapters that the layouts' generated bindings call.
 */
public class BindingAdapters {

  /**
   * An empty url clears the image.
   */
  @BindingAdapter("imageUrl")
  public static void loadImage(ImageView view, String url) {
    if (StringUtils.isEmpty(url)) {
      view.setImageDrawable(null);
    } else {
      Glide.with(view.getContext()).load(url).into(view);
    }
  }

  @BindingAdapter("iconResource")
  public static void setIconResource(ImageView view, int resId) {
    view.setImageResource(resId);
  }

  /**
   * An empty bio hides the text.
   */
  @BindingAdapter("bio")
  public static void setBio(TextView view, String bio) {
    view.setText(bio);
    view.setVisibility(StringUtils.isEmpty(bio) ? View.GONE : View.VISIBLE);
  }

  /**
   * The icon's selector shows the liked state as selected.
   */
  @BindingAdapter("liked")
  public static void setLiked(ImageView view, boolean liked) {
    view.setSelected(liked);
  }

  @BindingAdapter("likeCount")
  public static void setLikeCount(TextView view, long count) {
    view.setText(ColorUtils.formatCount(count));
  }

  @BindingAdapter("draftOverlay")
  public static void bindDraftOverlay(ImageView view, boolean isDraft) {
    view.setVisibility(isDraft ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter("dateText")
  public static void setDateText(TextView view, String serverDate) {
    view.setText(DateUtils.formatDate(serverDate));
  }

  /**
   * The same backgrounds as the profile screen's follow button.
   */
  @BindingAdapter("followState")
  public static void setFollowState(Button button, boolean followed) {
    button.setBackgroundResource(followed ? R.drawable.btn_unfollow_bg : R.drawable.btn_edit_profile_bg);
  }

  /**
   * Credits get a leading "+" in green, debits a leading "-" in red, other types the layout's black,
   * so a recycled row loses the colour of the one it showed before.
   */
  @BindingAdapter("transactionType")
  public static void applyTransactionType(TextView view, String type) {
    if ("credit".equalsIgnoreCase(type)) {
      view.setText("+" + view.getText());
      view.setTextColor(Color.rgb(0x2E, 0x7D, 0x32));
    } else if ("debit".equalsIgnoreCase(type)) {
      view.setText("-" + view.getText());
      view.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
    } else {
      view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.black));
    }
  }

  /**
   * Shows the status, green when done, red when failed or rejected, orange otherwise.
   */
  @BindingAdapter("transactionStatus")
  public static void applyTransactionStatus(TextView view, String status) {
    view.setText(status);
    if ("success".equalsIgnoreCase(status) || "completed".equalsIgnoreCase(status)) {
      view.setTextColor(Color.rgb(0x2E, 0x7D, 0x32));
    } else if ("failed".equalsIgnoreCase(status) || "rejected".equalsIgnoreCase(status)) {
      view.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
    } else {
      view.setTextColor(Color.rgb(0xEF, 0x6C, 0x00));
    }
  }
}
