/*
 * Base binding for a wallet details view. It exposes a payment button, redemption image,
 * container, label and amount text as final fields. It also holds a WalletDetails value that
 * subclasses set through setDetails. No getter is offered, so the details are reachable only from
 * subclasses and this package.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class WalletDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button paytmButton;

  @NonNull
  public final ImageView redemptionImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final VideoTextView amountText;

  @Bindable
  protected WalletDetails mDetails;

  protected WalletDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button paytmButton, ImageView redemptionImage, LinearLayout container, TextView labelText,
      VideoTextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paytmButton = paytmButton;
    this.redemptionImage = redemptionImage;
    this.container = container;
    this.labelText = labelText;
    this.amountText = amountText;
  }

  public abstract void setDetails(@Nullable WalletDetails details);
}
