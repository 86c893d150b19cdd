/*
 * Concrete binding for the comments layout. It locates fourteen views, hands them to
 * CommentsBinding, and keeps a dirty-flag word that invalidateAll sets and executeBindings clears.
 * The single variable, set through setVariable or setRequest, is only stored: executeBindings
 * writes nothing to any view, so a rebind just resets the pending state. The order is constructor,
 * then invalidateAll, then the framework's rebind, which runs executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.widget.VideoTextView;

public class CommentsBindingImpl extends CommentsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 13 of the bindings array come from this id table; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoTextView2, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.list_comments, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.comment_container, 6);
    sViewsWithIds.put(R.id.et_comment, 7);
    sViewsWithIds.put(R.id.btn_comment, 8);
    sViewsWithIds.put(R.id.mentions_list_layout, 9);
    sViewsWithIds.put(R.id.mentions_list, 10);
    sViewsWithIds.put(R.id.layout_reply, 11);
    sViewsWithIds.put(R.id.txt_reply_name, 12);
    sViewsWithIds.put(R.id.img_close_reply, 13);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen is the size of the slot array, covering slot 0 plus slots 1 to 13 from the id
    // table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private CommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array slots are reordered to fit the superclass parameter list; for example slot 1 becomes
    // titleText and slot 2 becomes closeButton.
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (ImageView) bindings[2],
        (VideoTextView) bindings[8], (FrameLayout) bindings[6], (EditText) bindings[7], (ImageView) bindings[3],
        (ImageView) bindings[13], (LinearLayout) bindings[11], (View) bindings[5], (RecyclerView) bindings[4],
        (RecyclerView) bindings[10], (LinearLayout) bindings[9], (VideoTextView) bindings[12],
        (VideoTextView) bindings[1]);
    // The root is slot 0; its lookup tag is cleared so setRootTag can attach this binding to it
    // next.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind. Without it, hasPendingBindings would still report true from the
    // initial value, but no rebind would ever be requested.
    invalidateAll();
  }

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
    // Only id 16 is accepted; any other id returns false, so the caller can tell the variable does
    // not belong to this layout.
    if (16 == variableId) {
      setRequest((CommentsRequest) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  /**
   * Stores the request only: unlike the setters in the other bindings, it sets no dirty bit and
   * does not call requestRebind.
   */
  public void setRequest(@Nullable CommentsRequest Request) {
    this.mRequest = Request;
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
  }
}
