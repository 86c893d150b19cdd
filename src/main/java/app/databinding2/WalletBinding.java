/*
 * Holds typed references to the wallet screen's views and the WalletDetails bound to them.
 * WalletBindingImpl finds the views, passes them to this constructor in declaration order and
 * fills the text views when setWalletDetails is called. No getter for the bound value is declared
 * here.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class WalletBinding extends ViewDataBinding {
    @NonNull
    public final ImageView personImage;
    @NonNull
    public final FrameLayout profilePicContainer;
    @NonNull
    public final LinearLayout summaryContainer;
    @NonNull
    public final VideoTextView earnedText;
    @NonNull
    public final VideoTextView installedText;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final VideoTextView letterText;
    @NonNull
    public final VideoTextView registeredText;
    @NonNull
    public final VideoTextView videosText;
    @NonNull
    public final RecyclerView historyList;
    // variables
    @Bindable
    protected tech.selrodor.videoediting.ui.model.WalletDetails walletDetails;
    /**
     * Order matters: five parameters are VideoTextViews, so passing two of them the other way
     * round would still compile but would bind the wrong view.
     */
    protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView personImage
        , FrameLayout profilePicContainer
        , LinearLayout summaryContainer
        , VideoTextView earnedText
        , VideoTextView installedText
        , TextView bankNameText
        , VideoTextView letterText
        , VideoTextView registeredText
        , VideoTextView videosText
        , RecyclerView historyList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personImage = personImage;
        this.profilePicContainer = profilePicContainer;
        this.summaryContainer = summaryContainer;
        this.earnedText = earnedText;
        this.installedText = installedText;
        this.bankNameText = bankNameText;
        this.letterText = letterText;
        this.registeredText = registeredText;
        this.videosText = videosText;
        this.historyList = historyList;
    }
    /**
     * WalletBindingImpl stores the value, sets dirty bit 0x1 and requests a rebind. Null is
     * accepted.
     */
    public abstract void setWalletDetails(@Nullable tech.selrodor.videoediting.ui.model.WalletDetails WalletDetails);
}
