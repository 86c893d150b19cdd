/*
 * Holds the views of the wallet menu layout as final, non-null fields that the constructor fills
 * once, plus the bound WalletDetails in mDetails. A concrete subclass passes every view into the
 * constructor and implements setDetails. getDetails only reads mDetails back, so it shows whatever
 * the subclass last stored there.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.widget.VideoTextView;

/**
 * Base type for the wallet summary menu layout; views are fixed at construction, and setDetails
 * replaces mDetails and schedules a rebind that refreshes accountNumberText.
 */
public abstract class WalletMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout creditHistory;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View lineWalletHistory;

  @NonNull
  public final LinearLayout redeem;

  @NonNull
  public final LinearLayout referFriend;

  @NonNull
  public final VideoTextView textView;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final VideoTextView accountNumberText;

  @NonNull
  public final LinearLayout walletHistory;

  @Bindable
  protected WalletDetails mDetails;

  /**
   * Views are matched by position only. Several neighbouring parameters share a type (the
   * ImageViews, the Views, the TextViews), so passing two of them in swapped order still compiles
   * but binds each field to the wrong view. _localFieldCount goes unchanged to ViewDataBinding as
   * the number of observable local fields this binding tracks.
   */
  protected WalletMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout creditHistory,
      LinearLayout faq,
      ImageView imageView10,
      ImageView imageView11,
      ImageView imageView12,
      ImageView imageView13,
      ImageView imageView14,
      ImageView imageView15,
      ImageView imageView18,
      ImageView imageView4,
      ImageView imageView6,
      ImageView imageView7,
      ImageView imageView8,
      ImageView imageView9,
      View line1,
      View line2,
      View line3,
      View line4,
      View lineWalletHistory,
      LinearLayout redeem,
      LinearLayout referFriend,
      VideoTextView textView,
      TextView textView14,
      TextView textView15,
      TextView textView3,
      TextView textView4,
      TextView textView5,
      TextView textView6,
      VideoTextView accountNumberText,
      LinearLayout walletHistory) {
    // The base class must be set up before the fields are assigned; in Java, super must come first
    // anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.creditHistory = creditHistory;
    this.faq = faq;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView18 = imageView18;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.lineWalletHistory = lineWalletHistory;
    this.redeem = redeem;
    this.referFriend = referFriend;
    this.textView = textView;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.accountNumberText = accountNumberText;
    // The fields are final and assigned here only, so the set of views can't change for the life
    // of this binding.
    this.walletHistory = walletHistory;
  }

  /**
   * A null details object is allowed and blanks accountNumberText on the next bind.
   */
  public abstract void setDetails(@Nullable WalletDetails details);

  /**
   * Returns the field as it stands. It is null until a subclass stores a value, and null again if
   * setDetails stores null.
   */
  @Nullable
  public WalletDetails getDetails() {
    return mDetails;
  }
}
