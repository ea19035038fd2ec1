/*
 * Binds a MerchantItem to a merchant row, filling an image and two text views from the item's
 * store logo, name and shipping description. A click on the inner layout is passed to the adapter.
 * Setters mark dirty bits under the lock and request a rebind. executeBindings copies and clears
 * the bits, reads the store fields once, formats the logo URL and writes the views. The click path
 * reads the current item and adapter when the click happens.
 */
package com.tm.giperTm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.R;

public class ItemMerchantBindingImpl extends ItemMerchantBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the product list has an id entry and lands in slot 5. The five views in slots 0 to
        // 4 are located by mapBindings itself.
        sViewsWithIds.put(R.id.product_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public ItemMerchantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, covering slots 0 to 5 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMerchantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // This leaves only 0x4 pending, so the first pass both fills the views and installs the
        // click listener.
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
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.MerchantItem) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.MerchantItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.MerchantItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.MerchantItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 and 0x4 masks, so a new adapter triggers a pass that
            // writes nothing. Clicks still reach it because the handler reads mAdapter at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter that runs mid-pass from losing
            // its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.MerchantItem Item = mItem;
        com.tm.giperTm.adapters.MerchantItemAdapter adapter = mAdapter;
        java.lang.String itemStoreDescription = null;
        java.lang.String mboundView2AndroidStringStoreLogoUrlCallItemStoreCode1 = null;
        boolean itemStoreDescriptionJavaLangObjectNull = false;
        com.tm.giperTm.models.Store ItemStore = null;
        java.lang.String itemStoreCode = null;
        int itemStoreDescriptionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String itemStoreName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item or a null store leaves the name, code and shipping description all
                // null.
                if (Item != null) {
                    // read item.store
                    ItemStore = Item.getStore();
                }


                if (ItemStore != null) {
                    // read item.store.shippingDescription
                    itemStoreDescription = ItemStore.getShippingDescription();
                    // read item.store.code
                    itemStoreCode = ItemStore.getCode();
                    // read item.store.name
                    itemStoreName = ItemStore.getName();
                }


                // read item.store.shippingDescription != null
                itemStoreDescriptionJavaLangObjectNull = (itemStoreDescription) != (null);
                // read @string/store_logo_url
                mboundView2AndroidStringStoreLogoUrlCallItemStoreCode1 = mboundView2.getResources().getString(R.string.store_logo_url);
                // read String.format(@string/store_logo_url, item.store.code)
                mboundView2AndroidStringStoreLogoUrlCallItemStoreCode1 = java.lang.String.format(mboundView2AndroidStringStoreLogoUrlCallItemStoreCode1, itemStoreCode);
            // These bits live only in the local copy and record whether the description is
            // present.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStoreDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.store.shippingDescription != null ? View.VISIBLE : View.GONE
                itemStoreDescriptionJavaLangObjectNullViewVISIBLEViewGONE = (itemStoreDescriptionJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The listener goes on the inner layout, not the root. It is installed only on passes that
        // follow invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback57);
        }
        // Example: a shipping description of "Free delivery" is shown and VISIBLE. A null
        // description sets the text to null and hides the view with GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            // The image view and the formatted URL are handed to MerchantStore.setStoreImage. The
            // logo pattern comes from resources on each item change, with the store code as its
            // argument, possibly null.
            com.tm.giperTm.models.MerchantStore.setStoreImage(this.mboundView2, mboundView2AndroidStringStoreLogoUrlCallItemStoreCode1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemStoreDescription);
            this.mboundView4.setVisibility(itemStoreDescriptionJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tm.giperTm.models.MerchantItem item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.adapters.MerchantItemAdapter adapter = mAdapter;



        // The item and adapter are read at click time. Without an adapter the click does nothing,
        // and a null item is passed on unchanged.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickMerchant(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change needs a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): item.store.shippingDescription != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.store.shippingDescription != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
