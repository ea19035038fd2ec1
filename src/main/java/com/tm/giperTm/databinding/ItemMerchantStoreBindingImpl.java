/*
 * Binds one merchant store row to the views of its layout. setItem and setAdapter store a
 * MerchantStore and a MerchantStoresAdapter, set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object's lock. It then writes the
 * store's localized name and description, plus a logo URL built from its code, into the views. Two
 * click listeners are created once in the constructor and attached on a full invalidate. They send
 * clicks on the row and on the more button through _internalCallbackOnClick to the adapter, which
 * receives the item bound at click time.
 */
package com.tm.giperTm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.giperTm.R;

public class ItemMerchantStoreBindingImpl extends ItemMerchantStoreBinding implements com.tm.giperTm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemMerchantStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 bound views into an array indexed 0 to 4. The
        // private constructor casts each slot to a fixed type: 0 is the row LinearLayout, 1 the
        // image view, 2 the name, 3 the description and 4 the more button. The slot order must
        // therefore match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMerchantStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each view's tag removes the layout's binding marker from it. setRootTag then
        // ties this binding to the root view.
        this.description.setTag(null);
        this.lytParent.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.more.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.tm.giperTm.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.tm.giperTm.generated.callback.OnClickListener(this, 2);
        // This first invalidate is what makes the first executeBindings fill the views and also
        // attach both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here. executeBindings tests content with mask 0x5 (0x1 | 0x4),
                // so 0x4 alone still refreshes texts and image. It is also the only bit that
                // attaches the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed. This includes the all-ones starting
            // value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns false for any id other than item or adapter. A value of the wrong
        // type for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (com.tm.giperTm.BR.item == variableId) {
            setItem((com.tm.giperTm.models.MerchantStore) variable);
        }
        else if (com.tm.giperTm.BR.adapter == variableId) {
            setAdapter((com.tm.giperTm.adapters.MerchantStoresAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.giperTm.models.MerchantStore Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask and so refreshes the views. setAdapter's 0x2
            // matches no mask in executeBindings, because the adapter is only read when a click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tm.giperTm.BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.giperTm.adapters.MerchantStoresAdapter Adapter) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.giperTm.models.MerchantStore item = mItem;
        java.lang.String localeDescription = null;
        java.lang.String code = null;
        java.lang.String stringFormatItemCode = null;
        com.tm.giperTm.adapters.MerchantStoresAdapter adapter = mAdapter;
        java.lang.String localeName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all three strings stay null. The views get null text and the
                // logo URL is formatted with a null argument.
                if (item != null) {
                    // read item.localeDescription
                    localeDescription = item.getLocaleDescription();
                    // read item.Code
                    code = item.getCode();
                    // read item.localeName
                    localeName = item.getLocaleName();
                }
                // read String.format(@string/store_logo_url, item.Code)
                stringFormatItemCode = java.lang.String.format(mboundView1.getResources().getString(R.string.store_logo_url), code);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, localeDescription);
            // MerchantStore.setStoreImage receives the formatted URL string, not the raw code.
            com.tm.giperTm.models.MerchantStore.setStoreImage(this.mboundView1, stringFormatItemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, localeName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only when 0x4 is set, that is after invalidateAll. Later setItem or
            // setAdapter calls keep the same listener objects.
            this.lytParent.setOnClickListener(mCallback4);
            this.more.setOnClickListener(mCallback5);
        }
    }


    /**
     * Each case reads mItem and mAdapter into locals at click time. The call is skipped when no
     * adapter is set, while a null item is passed on as is. An unknown source id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.MerchantStore item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.MerchantStoresAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onProductClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.tm.giperTm.models.MerchantStore item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.giperTm.adapters.MerchantStoresAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // Unlike onProductClick, onMenuClicked also receives the clicked view.
                    adapter.onMenuClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
