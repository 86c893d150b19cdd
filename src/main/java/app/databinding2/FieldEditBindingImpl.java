/*
 * Binds a ValueHolder to a text field in both directions. setModel sets a dirty bit and asks for a
 * rebind. executeBindings later copies the holder's value into textInput, and on the first pass
 * after invalidateAll it also attaches FieldTextListener, which pushes typed text back into the
 * same holder. Dirty bits are read and cleared under the instance lock, so a setModel that races a
 * rebind is handled on the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ValueHolder;

public class FieldEditBindingImpl extends FieldEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the reset button's id to slot 2 of the array that mapBindings fills. Slots 0 and 1, the
   * root and the text input, come from binding tags rather than from this map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_reset, 2);
  }

  /**
   * Holds this binding so it can read mModel and textInput at edit time. It is attached to the
   * field in executeBindings.
   */
  private InverseBindingListener textListener = new FieldTextListener(this);

  // views
  @NonNull
  private final FrameLayout rootLayout;

  @Override
  public void setModel(@Nullable ValueHolder model) {
    this.mModel = model;
    synchronized (this) {
      // Bit 0x1 marks the model as changed. Using OR keeps a pending full-refresh bit 0x2 intact.
      mDirtyFlags |= 0x1L;
    }
    // Uses variable id 14, the same id that setVariable routes here, before scheduling
    // executeBindings.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before any
   * pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FieldEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags in one locked step means a change made during this pass sets
      // a fresh bit and triggers another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field mModel
    ValueHolder model = mModel;
    // model.value
    java.lang.String modelValue = null;
    // True for a model change (0x1) or a full refresh (0x2). With a null model, modelValue stays
    // null and the field is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // read model.value
        modelValue = model.getValue();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textInput, modelValue);
    }
    // Only a full refresh attaches the watcher, so it is installed once after invalidateAll and
    // not again on each setModel.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.textInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any leftover bit, including the initial 0x2, means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1, since 0x2 alone already rereads the
        // model and reattaches the watcher.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are passed to the superclass, so there are no observed fields to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 14 is accepted. Any other id leaves the binding untouched and returns false.
    if (14 == variableId) {
      setModel((ValueHolder) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private FieldEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        );
    this.textInput.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first full pass, which fills the text and attaches the listener.
    invalidateAll();
  }

  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end
    */
}
