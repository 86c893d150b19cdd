/*
 * Fills a transaction row from ListItemTransaction.getTransaction(): the points, date, status and
 * message go to the four text views, and the app's binding adapters style the amount by the
 * transaction type and the status by its value. setTransactionItem stores the item, sets bit 0x1
 * and schedules a rebind; invalidateAll sets 0x2. executeBindings snapshots and clears the bits
 * under the lock and, if either bit is set, reads the transaction's five strings and applies them.
 * A null item or transaction passes null to every view and adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TransactionItemBindingImpl extends TransactionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by ID: all five slots come from binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root ConstraintLayout is kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransactionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 2 amount, 3 date, 4 status, 1 type; slot 0 is the root, kept in
        // mboundView0.
        super(bindingComponent, root, 0
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[2]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[4]
            , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Marks bit 0x2 so the first pass binds the row even before an item is set.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the ID for transactionItem, the same value the setter passes to
        // notifyPropertyChanged.
        if (9 == variableId) {
            setTransactionItem((tech.selrodor.videoediting.ui.model.ListItemTransaction) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransactionItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemTransaction transactionItem) {
        this.mTransactionItem = transactionItem;
        synchronized(this) {
            // Set under the lock that executeBindings snapshots with, so a change made during a
            // pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transactionItemTransactionMessage = null;
        java.lang.String transactionItemTransactionTransactionDate = null;
        java.lang.String transactionItemTransactionPoints = null;
        java.lang.String transactionItemTransactionTransactionType = null;
        tech.selrodor.videoediting.ui.model.TransactionRecord transactionItemTransaction = null;
        // One read of the field, so the whole pass uses a single item.
        tech.selrodor.videoediting.ui.model.ListItemTransaction transactionItem = this.mTransactionItem;
        java.lang.String transactionItemTransactionTransactionStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (transactionItem != null) {
                    // read transactionItem.transaction
                    transactionItemTransaction = transactionItem.getTransaction();
                }
                // All five reads depend on the transaction being present; otherwise the strings
                // stay null.
                if (transactionItemTransaction != null) {
                    // read transactionItem.transaction.message
                    transactionItemTransactionMessage = transactionItemTransaction.getMessage();
                    // read transactionItem.transaction.transactionDate
                    transactionItemTransactionTransactionDate = transactionItemTransaction.getTransactionDate();
                    // read transactionItem.transaction.points
                    transactionItemTransactionPoints = transactionItemTransaction.getPoints();
                    // read transactionItem.transaction.transactionType
                    transactionItemTransactionTransactionType = transactionItemTransaction.getTransactionType();
                    // read transactionItem.transaction.transactionStatus
                    transactionItemTransactionTransactionStatus = transactionItemTransaction.getTransactionStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount text is the points string; applyTransactionType then works on the same
            // view using the transaction type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, transactionItemTransactionPoints);
            tech.selrodor.videoediting.utils.BindingAdapters.applyTransactionType(this.amountText, transactionItemTransactionTransactionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, transactionItemTransactionTransactionDate);
            // setDateText runs after the plain setText on dateText, so whatever it applies to the
            // view comes last.
            tech.selrodor.videoediting.utils.BindingAdapters.setDateText(this.dateText, transactionItemTransactionTransactionDate);
            // The status text goes only through applyTransactionStatus; no plain setText is
            // applied to statusText.
            tech.selrodor.videoediting.utils.BindingAdapters.applyTransactionStatus(this.statusText, transactionItemTransactionTransactionStatus);
            // typeText shows the transaction message, not the transaction type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, transactionItemTransactionMessage);
        }
    }
}
