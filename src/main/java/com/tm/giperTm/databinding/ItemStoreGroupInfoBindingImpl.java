/*
 * Shows a StoreInfoAttribute's name in the single text view of an item_store_group_info layout.
 * setAttribute marks bit 0x2 in mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears the flags under the lock. It writes the name when the attribute changed or a full refresh
 * (0x4) is pending. The adapter is only stored, so changing it alone marks no bit and updates no
 * view.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.adapters.StoreInfoAdapter;
import com.tm.giperTm.models.StoreInfoAttribute;

public class ItemStoreGroupInfoBindingImpl extends ItemStoreGroupInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Starts with all bits set. The constructor's invalidateAll narrows this to 0x4 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;
  public ItemStoreGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout's 2 views are gathered into the array that the private constructor reads by
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemStoreGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes the text view even if no attribute is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (com.tm.giperTm.BR.adapter == variableId) {
      setAdapter((StoreInfoAdapter) variable);
    }
    else if (com.tm.giperTm.BR.attribute == variableId) {
      setAttribute((StoreInfoAttribute) variable);
    }
    else {
      // Any id other than adapter or attribute is refused by returning false, and no field
      // changes.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable StoreInfoAdapter Adapter) {
    this.mAdapter = Adapter;
  }
  @Override
  public void setAttribute(@Nullable StoreInfoAttribute Attribute) {
    this.mAttribute = Attribute;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.tm.giperTm.BR.attribute);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing in one locked step keeps a concurrent setAttribute from having its
      // bit wiped before it is applied.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // attribute
    com.tm.giperTm.models.StoreInfoAttribute attribute = mAttribute;
    // attribute.name
    java.lang.String attributeName = null;

    // Mask 0x6 matches 0x2 or 0x4. For example, after only invalidateAll, 0x4 & 0x6 = 0x4, so a
    // null attribute leaves attributeName null and the text is cleared.
    if ((dirtyFlags & 0x6L) != 0) {

        if (attribute != null) {
            // read attribute.name
            attributeName = attribute.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attributeName);
    }
  }
}
