/*
 * Binds a ProfileDetails to the first and last name inputs in both directions. setModel sets a
 * dirty bit and schedules a rebind, and executeBindings then copies both names into their inputs
 * together. On the first pass after invalidateAll it also registers ProfileFirstNameListener and
 * ProfileLastNameListener, which write edits back. Those listeners read the inputs and mModel
 * directly, which is why the inputs are package-visible fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ProfileDetails;

public class ProfileEditBindingImpl extends ProfileEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five ids fill slots 3 to 7. Slots 0 to 2, the scroll view and the first and last name inputs,
   * come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frameLayout, 3);
    sViewsWithIds.put(R.id.img_profile_container, 4);
    sViewsWithIds.put(R.id.txt_name_letter, 5);
    sViewsWithIds.put(R.id.btn_pic_change, 6);
    sViewsWithIds.put(R.id.btn_save, 7);
  }

  /**
   * One listener per input, each holding this binding so it sees the current model when text
   * changes.
   */
  private InverseBindingListener firstNameListener = new ProfileFirstNameListener(this);

  private InverseBindingListener lastNameListener = new ProfileLastNameListener(this);

  // views
  @NonNull
  private final ScrollView scrollView;

  /**
   * Package-visible so ProfileLastNameListener can read its text. It is not part of the base
   * class.
   */
  @NonNull
  final TextInputEditText lastNameInput;

  @NonNull
  final TextInputEditText firstNameInput;

  @Override
  public void setModel(@Nullable ProfileDetails model) {
    this.mModel = model;
    synchronized (this) {
      // Bit 0x1 marks the model as changed. Using OR keeps any pending full-refresh bit.
      mDirtyFlags |= 0x1L;
    }
    // Id 2 is the same variable id that setVariable routes to this method.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: indices 0 to 2 for the tagged views and 3 to 7 for the id-mapped ones.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so a later setModel sets a new bit instead of being
      // wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field mModel
    ProfileDetails model = mModel;
    // model.lastName
    java.lang.String modelLastName = null;
    // model.firstName
    java.lang.String modelFirstName = null;
    // A model change or a full refresh rereads both names. A null model leaves both strings null,
    // which empties both inputs.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // read model.firstName
        modelFirstName = model.getFirstName();
        // read model.lastName
        modelLastName = model.getLastName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.firstNameInput, modelFirstName);
      TextViewBindingAdapter.setText(this.lastNameInput, modelLastName);
    }
    // Watchers are attached only on a full refresh, which happens once after construction or after
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
      TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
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
        // Overwrites rather than ORs, because 0x2 alone already covers rereading the model.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside ProfileDetails do not trigger a
    // rebind here. Only setModel or invalidateAll do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 2 is refused with false.
    if (2 == variableId) {
      setModel((ProfileDetails) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the superclass parameter order: slot 6 is the picture-change button, 7
    // save, 3 frame, 4 image and 5 name letter.
    super(bindingComponent, root, 0
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (tech.selrodor.videoediting.widget.VideoTextView) bindings[5]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.lastNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
    this.lastNameInput.setTag(null);
    this.firstNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.firstNameInput.setTag(null);
    setRootTag(root);
    // Queues the first full pass, which fills both names and attaches both listeners.
    invalidateAll();
  }

  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end
    */
}
