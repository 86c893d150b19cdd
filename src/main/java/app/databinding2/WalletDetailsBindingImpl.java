/*
 * One-way binding from a WalletDetails to a single text view. setDetails stores the value, marks
 * bit 0x1 dirty and schedules a rebind, and executeBindings then reads the account number and
 * writes it to its text view. No listener writes back, and the other views are only mapped and
 * exposed.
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

public class WalletDetailsBindingImpl extends WalletDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Four ids fill slots 2 to 5. Slots 0 and 1, the root and amountText, come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_redemption, 2);
    sViewsWithIds.put(R.id.linearLayout5, 3);
    sViewsWithIds.put(R.id.btn_paytm, 4);
    sViewsWithIds.put(R.id.textView7, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @Override
  public void setDetails(@Nullable WalletDetails details) {
    this.mDetails = details;
    synchronized (this) {
      // Using OR adds the details bit without discarding a pending full refresh.
      mDirtyFlags |= 0x1L;
    }
    // 18 matches the id that setVariable routes to setDetails.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  /**
   * All ones until the constructor's invalidateAll sets it to just 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public WalletDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, one for each mapped view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a concurrent setDetails leaves a fresh bit
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field details
    WalletDetails details = this.mDetails;
    // details.accountNumber
    java.lang.String detailsAccountNumber = null;
    // Runs for a details change or a full refresh. With null details, the string stays null and
    // the text is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (details != null) {
        // read details.accountNumber
        detailsAccountNumber = details.getAccountNumber();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.amountText, detailsAccountNumber);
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
        // A full refresh makes the next pass reread the details whether or not bit 0x1 is set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside WalletDetails are not tracked. Only a new
    // setDetails call triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and changes nothing.
    if (18 == variableId) {
      setDetails((WalletDetails) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private WalletDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[1]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.amountText.setTag(null);
    setRootTag(root);
    // Queues the first full pass, which fills the bound text.
    invalidateAll();
  }

  /* flag mapping
      flag 0 (0x1L): details
      flag 1 (0x2L): null
    flag mapping end*/
}
