/*
 * Base binding for a transaction row: four text views for amount, date, status and type, and a
 * bindable ListItemTransaction. A subclass receives the mapped views through the constructor and
 * implements setTransactionItem. The inflate methods inflate list_item_transaction and return the
 * binding made for that layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionItemBinding extends ViewDataBinding {
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView amountText;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView dateText;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView statusText;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView typeText;
    /**
     * Read by TransactionItemBindingImpl.executeBindings to fill all four text views.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemTransaction mTransactionItem;

    protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , tech.selrodor.videoediting.widget.VideoTextView amountText
        , tech.selrodor.videoediting.widget.VideoTextView dateText
        , tech.selrodor.videoediting.widget.VideoTextView statusText
        , tech.selrodor.videoediting.widget.VideoTextView typeText
        ) {
        // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.typeText = typeText;
    }
    public abstract void setTransactionItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemTransaction transactionItem);
    @NonNull
    public static TransactionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransactionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when list_item_transaction binds to this class; attachToRoot decides
        // whether the inflated row is added to root.
        return (TransactionItemBinding) ViewDataBinding.inflateInternal(inflater, tech.selrodor.videoediting.R.layout.list_item_transaction, root, attachToRoot, bindingComponent);
    }
}
