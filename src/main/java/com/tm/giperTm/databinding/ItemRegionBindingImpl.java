/*
 * Binds one Region to a list row: executeBindings writes the region's locale name into the row's
 * TextView and sets a single click listener on the row's LinearLayout. The setters and
 * invalidateAll record bits in mDirtyFlags under the instance lock, and each pass copies and
 * clears those bits before it touches the views. A click goes through _internalCallbackOnClick,
 * which reads the current adapter and item and forwards the item to the adapter's onClickItem.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRegionBindingImpl extends com.tm.giperTm.databinding.ItemRegionBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by resource id; both views come from tagged slots 0 and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with the root LinearLayout at 0 and the TextView at
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields: the Region is stored but never registered, so changes
        // inside it do not schedule a rebind and only a new setItem call does.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first pass, which sets
        // the click listener and binds the name, which is null while no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 passes both the listener check and the 0x5 text check in
                // executeBindings, so it forces a full rebind.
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

    /**
     * Unknown ids return false, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (com.tm.giperTm.BR.item == variableId) {
                setItem((com.tm.giperTm.v2.realmModels.Region) variable);
            }
            else if (com.tm.giperTm.BR.adapter == variableId) {
                setAdapter((com.tm.giperTm.v2.adapters.RegionAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.v2.realmModels.Region Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    /**
     * No branch of executeBindings tests bit 0x2, so a new adapter alone updates no view; clicks
     * read mAdapter directly.
     */
    public void setAdapter(@Nullable com.tm.giperTm.v2.adapters.RegionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so nothing can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs during the pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocaleName = null;
        com.tm.giperTm.v2.realmModels.Region item = mItem;
        com.tm.giperTm.v2.adapters.RegionAdapter adapter = mAdapter;


        // Bit 0x1 (new item) or 0x4 (full rebind) refreshes the text, and a null item gives null
        // text.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLocaleName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.giperTm.v2.adapters.RegionAdapter adapter = mAdapter;
        // item
        com.tm.giperTm.v2.realmModels.Region item = mItem;


        // adapter the callback might be null
        adapterJavaLangObjectNull = (adapter) != (null);
        // A null adapter makes the click do nothing, while a null item is still forwarded.
        if (adapterJavaLangObjectNull) {



            adapter.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
