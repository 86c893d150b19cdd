/*
 * Concrete FAQ row binding. It takes the root layout and two text views from mapBindings and
 * stores a ListItemFaq through setFaqItem. On rebind it writes the FAQ title and details and shows
 * the details only when the item is expanded. setFaqItem sets dirty bit 0x1 and invalidateAll sets
 * 0x2; executeBindings reads the item when either bit is present and clears all flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.ui.model.ListItemFaq;
import tech.selrodor.videoediting.widget.VideoTextView;

public class ListItemFaqBindingImpl extends ListItemFaqBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id table is needed because all three views are located by their binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Begins with every bit set, so the row counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ListItemFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 the title and 2 the details, as the constructor below assigns
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes details first and title second, the reverse of their array indices.
    super(bindingComponent, root, 0, (VideoTextView) bindings[2], (VideoTextView) bindings[1]);
    this.detailsView.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Only id 13 is handled; other ids return false.
    if (13 == variableId) {
      setFaqItem((ListItemFaq) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setFaqItem(@Nullable ListItemFaq FaqItem) {
    this.mFaqItem = FaqItem;
    // Bit 0x1 marks the item as changed, and the rebind then refreshes all three bound properties
    // together.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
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
    // A local copy keeps this pass consistent if setFaqItem runs at the same time.
    tech.selrodor.videoediting.ui.model.ListItemFaq faqItem = mFaqItem;
    boolean faqExpanded = false;
    tech.selrodor.videoediting.network.response.Faq faqFaq = null;
    int faqFaqItemExpandedViewGONEViewVISIBLE = 0;
    java.lang.String faqFaqDetails = null;
    java.lang.String faqFaqTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item yields expanded false and null texts, so the title is cleared and the
        // details view is hidden.
        if (faqItem != null) {
          // read faqItem.expanded
          faqExpanded = faqItem.isExpanded();
          // read faqItem.faq
          faqFaq = faqItem.getFaq();
        }

        // read faqItem.expanded ? View.VISIBLE : View.GONE
        faqFaqItemExpandedViewGONEViewVISIBLE = ((faqExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x3L) != 0) {
          if(faqExpanded) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }

        // An item with a null faq still uses its own expanded flag, so an expanded item with no
        // faq shows an empty details view.
        if (faqFaq != null) {
          // read faqItem.faq.details
          faqFaqDetails = faqFaq.getDetails();
          // read faqItem.faq.title
          faqFaqTitle = faqFaq.getTitle();
        }
    }
    // Runs only when 0x1 or 0x2 was set, so an unchanged row is not rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsView, faqFaqDetails);
      // Uses GONE rather than INVISIBLE, so a collapsed item takes no height in the list.
      this.detailsView.setVisibility(faqFaqItemExpandedViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, faqFaqTitle);
    }
  }
}
