/*
 * Base binding for a wallet summary screen. It exposes the amount and points containers, the
 * transactions RecyclerView and a title text as final fields, and holds a WalletSummary value.
 * This class declares no setter or getter for it; the subclass provides setWallet.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.selrodor.videoediting.network.response.WalletSummary;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class WalletSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final RecyclerView transactionsList;

  @NonNull
  public final LinearLayout pointsContainer;

  @NonNull
  public final VideoTextView titleText;

  @Bindable
  protected WalletSummary mWallet;

  protected WalletSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountContainer, RecyclerView transactionsList, LinearLayout pointsContainer,
      VideoTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountContainer = amountContainer;
    this.transactionsList = transactionsList;
    this.pointsContainer = pointsContainer;
    this.titleText = titleText;
  }
}
