/*
 * One-way binding from a WalletDetails to the account number text of a wallet menu screen that has
 * 29 id-mapped rows, icons, separators and labels. setDetails stores the value, sets dirty bit 0x1
 * and schedules a rebind, and executeBindings then reads the account number and sets it on
 * accountNumberText. The constructor hands every mapped view to the superclass in its parameter
 * order and then queues a full first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.WalletDetails;

public class WalletMenuBindingImpl extends WalletMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Twenty-nine ids fill slots 2 to 30. Slot 0, the root, and slot 1 come from binding tags
   * instead, which gives the 31 slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView4, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.line_1, 4);
    sViewsWithIds.put(R.id.credit_history, 5);
    sViewsWithIds.put(R.id.imageView6, 6);
    sViewsWithIds.put(R.id.textView3, 7);
    sViewsWithIds.put(R.id.imageView7, 8);
    sViewsWithIds.put(R.id.line_2, 9);
    sViewsWithIds.put(R.id.wallet_history, 10);
    sViewsWithIds.put(R.id.imageView18, 11);
    sViewsWithIds.put(R.id.textView15, 12);
    sViewsWithIds.put(R.id.imageView15, 13);
    sViewsWithIds.put(R.id.line_wallet_history, 14);
    sViewsWithIds.put(R.id.redeem, 15);
    sViewsWithIds.put(R.id.imageView8, 16);
    sViewsWithIds.put(R.id.textView4, 17);
    sViewsWithIds.put(R.id.imageView9, 18);
    sViewsWithIds.put(R.id.line_4, 19);
    sViewsWithIds.put(R.id.faq, 20);
    sViewsWithIds.put(R.id.imageView13, 21);
    sViewsWithIds.put(R.id.textView14, 22);
    sViewsWithIds.put(R.id.imageView14, 23);
    sViewsWithIds.put(R.id.line_3, 24);
    sViewsWithIds.put(R.id.refer_friend, 25);
    sViewsWithIds.put(R.id.imageView10, 26);
    sViewsWithIds.put(R.id.textView5, 27);
    sViewsWithIds.put(R.id.imageView11, 28);
    sViewsWithIds.put(R.id.imageView12, 29);
    sViewsWithIds.put(R.id.textView6, 30);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @Override
  public void setDetails(@Nullable WalletDetails details) {
    this.mDetails = details;
    synchronized (this) {
      // Using OR sets the details bit while keeping a pending full-refresh bit.
      mDirtyFlags |= 0x1L;
    }
    // Observers of variable 18 are told of the change before the rebind is queued.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll narrows this to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public WalletMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 31 slots: the root, slot 1 and the 29 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Read and reset under the instance lock, so a setDetails made during the pass is kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field details
    WalletDetails details = this.mDetails;
    // details.accountNumber
    java.lang.String detailsAccountNumber = null;
    // True for a details change (0x1) or a full refresh (0x2). Null details leave the string null,
    // which clears the text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (details != null) {
        // read details.accountNumber
        detailsAccountNumber = details.getAccountNumber();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.accountNumberText, detailsAccountNumber);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full refresh: 0x2 alone makes the next pass reread the details.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside WalletDetails only show after another setDetails
    // call.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 18 is handled. Any other id returns false.
    if (18 == variableId) {
      setDetails((WalletDetails) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private WalletMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must match the superclass constructor's parameter order. Slot numbers follow
    // the id map above; for example, slot 5 is credit_history and slot 20 is faq.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[25]
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[3]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[30]
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.accountNumberText.setTag(null);
    setRootTag(root);
    // Queues the first pass, which fills the account number text.
    invalidateAll();
  }

  /* flag mapping
      flag 0 (0x1L): details
      flag 1 (0x2L): null
    flag mapping end*/
}
