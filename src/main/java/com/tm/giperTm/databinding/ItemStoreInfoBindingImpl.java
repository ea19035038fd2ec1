/*
 * Renders one store attribute row in item_store_info: an icon chosen from the attribute's type,
 * its display value as styled text, and a click handler on the whole row. The setters mark bits in
 * mDirtyFlags (0x1 for adapter, 0x2 for attribute) and schedule a rebind. executeBindings takes
 * and clears those bits and redraws only for an attribute change or a full refresh (0x4). A row
 * whose type equals BIG_DESCRIPTION, in any letter case, is made non-clickable and non-focusable.
 * Any other row sends its attribute to the adapter when tapped.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.adapters.StoreInfoAdapter;
import com.tm.giperTm.models.StoreInfoAttribute;

public class ItemStoreInfoBindingImpl extends ItemStoreInfoBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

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
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  /**
   * All bits are set at first. invalidateAll in the constructor replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;
  public ItemStoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 views (row, icon, text) are collected in layout order for the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemStoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
    // Makes the first pass run with bit 0x4, so the row's clickability, icon and text are set
    // before any variable arrives.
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
      // An id this layout does not declare returns false and leaves both fields unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable StoreInfoAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.tm.giperTm.BR.adapter);
    super.requestRebind();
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
      // Clearing under the lock lets a setter that runs mid-pass keep its bit for the next pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // adapter
    com.tm.giperTm.adapters.StoreInfoAdapter adapter = mAdapter;
    // attribute
    com.tm.giperTm.models.StoreInfoAttribute attribute = mAttribute;
    // attribute.type equalsIgnoreCase BIG_DESCRIPTION
    boolean attributeTypeBIG_DESCRIPTION = false;
    // !attributeTypeBIG_DESCRIPTION
    boolean attributeTypeBIG_DESCRIPTIONNot = false;
    // attribute.displayVal
    android.text.Spanned attributeDisplayVal = null;
    // attribute.type
    java.lang.String attributeType = null;

    // An adapter-only change (0x1 & 0x6 = 0) skips the redraw, because the adapter is read only
    // inside _internalCallbackOnClick.
    if ((dirtyFlags & 0x6L) != 0) {

        if (attribute != null) {
            // read attribute.type
            attributeType = attribute.getType();
            // read attribute.displayVal
            attributeDisplayVal = attribute.getDisplayVal();
        }

        // A null attribute or a null type leaves the flag false, so such a row is treated as an
        // ordinary clickable one. For example, "big_description" gives true, while "DESCRIPTION"
        // or null give false.
        if (attributeType != null) {
            attributeTypeBIG_DESCRIPTION = attributeType.equalsIgnoreCase("BIG_DESCRIPTION");
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(attributeTypeBIG_DESCRIPTION) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read !attributeTypeBIG_DESCRIPTION
        attributeTypeBIG_DESCRIPTIONNot = !attributeTypeBIG_DESCRIPTION;
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // For a BIG_DESCRIPTION row the negated flag is false, so the row loses focusability and,
        // on the next line, clickability.
        this.mboundView0.setFocusable(attributeTypeBIG_DESCRIPTIONNot);
        // ViewBindingAdapter.setOnClick sets the listener and then the clickable state. The
        // listener therefore stays attached even on rows made non-clickable.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback23, attributeTypeBIG_DESCRIPTIONNot);
        // setAttributeIcon receives the raw type string, which may be null when no attribute or no
        // type is set.
        com.tm.giperTm.models.StoreInfoAttribute.setAttributeIcon(this.mboundView1, attributeType);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attributeDisplayVal);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // adapter
        com.tm.giperTm.adapters.StoreInfoAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // attribute
        com.tm.giperTm.models.StoreInfoAttribute attribute = mAttribute;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            // The fields are read at tap time, so the latest adapter and attribute are used.
            // Without an adapter the tap does nothing, and a null attribute is passed through as
            // is.
            adapter.onAttributeClick(attribute);
        }
  }
}
