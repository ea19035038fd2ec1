/*
 * Fills an item_store card from its MerchantStore. The image view gets the store's image URL, the
 * progress bar carries that same URL as its tag, and the text view shows the locale name. Each
 * setter records its change as a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and touches only the views they cover. A click on the
 * card reaches _internalCallbackOnClick through mCallback41, which hands the current store to the
 * adapter.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.adapters.StoresAdapter;
import com.tm.giperTm.models.MerchantStore;

public class ItemStoreBindingImpl extends ItemStoreBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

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
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
  @NonNull
  private final android.widget.ProgressBar mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback41;
  /**
   * Bit 0x1 marks a new store, 0x2 a new adapter and 0x4 a full refresh. The starting value, with
   * all bits set, is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ItemStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the layout's 4 views into the array, indexed in the order the private
    // constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback41 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
    // Forces the first executeBindings to fill every view and attach the click listener before any
    // variable is set.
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
    if (com.tm.giperTm.BR.store == variableId) {
      setStore((MerchantStore) variable);
    }
    else if (com.tm.giperTm.BR.adapter == variableId) {
      setAdapter((StoresAdapter) variable);
    }
    else {
      // An unknown id leaves both fields untouched and returns false, so the caller can tell this
      // layout lacks that variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStore(@Nullable MerchantStore Store) {
    this.mStore = Store;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.tm.giperTm.BR.store);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable StoresAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.tm.giperTm.BR.adapter);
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
      // Because the flags are cleared under the lock, a setter that runs during this pass sets
      // fresh bits and gets a later pass of its own.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.tm.giperTm.models.MerchantStore store = mStore;
    java.lang.String storeImageUrl = null;
    com.tm.giperTm.adapters.StoresAdapter adapter = mAdapter;
    java.lang.String storeLocaleName = null;

    // Mask 0x5 matches a store change or a full refresh. An adapter-only change (0x2 & 0x5 = 0)
    // skips this block, because the adapter is read only when the card is clicked. With a null
    // store both strings stay null, so the image, the tag and the text are cleared.
    if ((dirtyFlags & 0x5L) != 0) {

        if (store != null) {
            // read store.imageUrl
            storeImageUrl = store.getImageUrl();
            // read store.localeName
            storeLocaleName = store.getLocaleName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

        // The listener is attached only on a full refresh, since mCallback41 is final and never
        // changes.
        this.mboundView0.setOnClickListener(mCallback41);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        MerchantStore.setStoreImage(this.mboundView1, storeImageUrl);
        this.mboundView2.setTag(storeImageUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, storeLocaleName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // store
        com.tm.giperTm.models.MerchantStore store = mStore;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.adapters.StoresAdapter adapter = mAdapter;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            // Both fields are read at click time, so the most recent store and adapter are used.
            // With no adapter the click is ignored, while a null store is still passed on.
            adapter.onBrandClick(store);
        }
  }
}
