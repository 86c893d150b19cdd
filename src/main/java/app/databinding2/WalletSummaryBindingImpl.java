/*
 * One-way binding from a WalletSummary to two tagged text views. setWallet stores the value, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then reads pointsEarned as an int and
 * writes it out as decimal text. No listener writes back, and the containers, list and title are
 * only mapped and exposed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.WalletSummary;

public class WalletSummaryBindingImpl extends WalletSummaryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Four ids fill slots 3 to 6. Slots 0 to 2, the root, pointsText and amountText, come from
   * binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.points_container, 3);
    sViewsWithIds.put(R.id.amount_container, 4);
    sViewsWithIds.put(R.id.textView11, 5);
    sViewsWithIds.put(R.id.list_transactions, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  private final tech.selrodor.videoediting.widget.VideoTextView pointsText;

  @NonNull
  private final tech.selrodor.videoediting.widget.VideoTextView amountText;

  /**
   * Not an override, because the base class declares no abstract setter. Besides setVariable, this
   * is the only way to set the summary.
   */
  public void setWallet(@Nullable WalletSummary wallet) {
    this.mWallet = wallet;
    synchronized (this) {
      // Using OR keeps any pending full-refresh bit.
      mDirtyFlags |= 0x1L;
    }
    // 11 is the same id that setVariable routes to setWallet.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * All bits are set until the constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public WalletSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root, two tagged text views and four id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a concurrent setWallet is kept for the next pass.
      mDirtyFlags = 0;
    }
    // field wallet
    WalletSummary wallet = this.mWallet;
    // wallet.pointsEarned
    int walletPointsEarned = 0;
    // Runs on a wallet change or a full refresh. With a null wallet the count keeps its default 0.
    // For example, no summary shows "0", while 125 points show "125".
    if ((dirtyFlags & 0x3L) != 0) {
      if (wallet != null) {
        // read wallet.pointsEarned
        walletPointsEarned = wallet.getPointsEarned();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // String.valueOf is needed because setText with an int would treat the number as a string
      // resource id.
      this.pointsText.setText(String.valueOf(walletPointsEarned));
      this.amountText.setText(String.valueOf(walletPointsEarned));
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
        // Full refresh: 0x2 makes the next pass reread the summary.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a changed pointsEarned only shows after setWallet is called
    // again.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 11 is handled. Other ids return false.
    if (11 == variableId) {
      setWallet((WalletSummary) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private WalletSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[5]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.pointsText = (tech.selrodor.videoediting.widget.VideoTextView) bindings[1];
    this.pointsText.setTag(null);
    this.amountText = (tech.selrodor.videoediting.widget.VideoTextView) bindings[2];
    this.amountText.setTag(null);
    setRootTag(root);
    // Queues the first full pass, which fills both texts.
    invalidateAll();
  }

  /* flag mapping
      flag 0 (0x1L): wallet
      flag 1 (0x2L): null
    flag mapping end*/
}
